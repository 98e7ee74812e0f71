/*
 * Answers a binder with channel groups, taken from the model's cached devices on a refresh when
 * any exist and otherwise from a repository fetch. The SubscriptionModel.log lock serializes cache
 * re-reads and fetches, with loading and busy set around each locked step.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import app.model.async.SubscriptionModel
import com.evnozo.core.repository.entity.ChannelGroup

internal suspend fun channelLoadCoroutine(
    binder: ModelBinder<List<ChannelGroup>>,
    refresh: Boolean,
    model: SubscriptionModel
) {
    // A non-refresh call skips the cache and always fetches.
    if (refresh) {
        val cached = model.loadCachedDevices()
        if (cached.isNotEmpty()) {
            binder.notifySuccess(cached)
            return
        }
        // 锁被占用时，等锁释放后再读一次缓存
        if (SubscriptionModel.log.isLocked) {
            binder.notifyLoading(true)
            model.busy = true
            val reloaded = try {
                SubscriptionModel.log.lock()
                try {
                    model.loadCachedDevices()
                } finally {
                    SubscriptionModel.log.unlock()
                }
            } finally {
                binder.notifyLoading(false)
                model.busy = false
            }
            // If the re-read is still empty, control falls through to a fresh fetch below.
            if (reloaded.isNotEmpty()) {
                binder.notifySuccess(reloaded)
                return
            }
        }
    }
    binder.notifyLoading(true)
    model.busy = true
    try {
        SubscriptionModel.log.lock()
        try {
            val result = model.repo.fetchChannelGroups()
            // Update flags are cleared only when data came back, but dispatch still receives empty
            // or failed results.
            if (!result.data.isNullOrEmpty()) {
                model.setting.setNeedUpdateChannels(false)
                model.setting.setLastUpdateTime(System.currentTimeMillis())
            }
            binder.dispatch(result)
        } finally {
            SubscriptionModel.log.unlock()
        }
    } finally {
        binder.notifyLoading(false)
        model.busy = false
    }
}
