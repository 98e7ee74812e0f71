/*
 * Pings one channel's gateway directly, with no queue or cache. When the result succeeds and
 * differs from the current value, it updates the model and reports the value for the channel's tag
 * id.
 */
package app.ping

import com.evnozo.core.repository.entity.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SinglePingCoroutine(private val model: SinglePingModel, private val channel: Channel) {

    suspend fun run() {
        val ip = channel.gateway
        // IO调度器
        val ping = withContext(Dispatchers.IO) {
            measurePing(ip, model)
        }
        // -1 ping测异常
        if (ping != -1L && channel.ping != ping) {
            model.updatePing(ping, channel.gateway)
            model.repo.reportWatchTime(channel.tagId, ping)
        }
    }
}
