package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import app.settings.SettingsStore
import com.evnozo.core.repository.ChannelRepository
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.ChannelGroup
import kotlinx.coroutines.sync.Mutex

class SubscriptionModel(
    val setting: SettingsStore,
    val repo: ChannelRepository,
) : BaseViewModel() {

    suspend fun loadCachedDevices(): List<ChannelGroup> {
        val r: Resource<List<ChannelGroup>> = repo.observeChannels()
        val l = r.data

        // Any nonzero code or null data yields an empty list instead of an error.
        if (r.code != 0 || l == null) {
            return emptyList()
        }
        return l
    }

    /**
     * True when a refresh is flagged or the last update is over 3 days old, e.g. 259200001 ms ago.
     */
    fun isExpired(): Boolean {
        if (setting.needUpdateChannels) {
            return true
        }
        val expiredDiff = System.currentTimeMillis() - setting.lastUpdateTime
        // 3 days in milliseconds
        return expiredDiff > 259200000L
    }

    fun bindResult(
        onSuccess: ModelBinder<List<ChannelGroup>>.() -> Unit,
        loading: Boolean,
    ) {
        // Binder runs the channel load without retry; loading (use the cache) picks the cache first.
        newBinder(onSuccess) { binder -> channelLoadCoroutine(binder, loading, this@SubscriptionModel) }
    }

    /** The main screen's load: the cached groups when [useCache] and present, else the server's. */
    fun loadChannel(onSuccess: ModelBinder<List<ChannelGroup>>.() -> Unit, useCache: Boolean) = bindResult(onSuccess, useCache)

    companion object {
        val log = Mutex()
    }
}
