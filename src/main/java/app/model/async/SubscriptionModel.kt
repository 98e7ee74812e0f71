package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import app.settings.SettingsStore
import com.evnozo.core.repository.ChannelRepository
import com.evnozo.core.repository.common.Resource
import logging.LoggerProvider

class SubscriptionModel(
    private val setting: SettingsStore,
    private val repo: ChannelRepository,
) : BaseViewModel() {

    suspend fun loadCachedDevices(): List<*> {
        val r: Resource<List<*>> = repo.observeChannels()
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
        onSuccess: (Any?) -> Unit,
        loading: Boolean,
    ) {

        val b1 = ChannelLoadCoroutine(
            fr = loading,
            vm = this,
        )

        // Binder runs ChannelLoadCoroutine without retry; loading controls its loading flag.
        val b2 = BindLaunchNoRetry(
            model = this,
            block = b1::invoke
        )

        ModelBinder<Any?>(
            onSuccess = onSuccess,
            launchMode = b2
        )
    }

    companion object {
        private val log = LoggerProvider.create()
    }
}
