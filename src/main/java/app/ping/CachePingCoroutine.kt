/*
 * Decides for one channel whether its gateway needs a ping: it skips gateways a worker is already
 * pinging, hands a cached latency straight to updatePing, and otherwise queues the channel for the
 * model's workers.
 */
package app.ping

import app.logging.Logger2
import com.evnozo.core.repository.entity.Channel

class CachePingCoroutine(private val pingModel: CachePingModel, private val channel: Channel) {

    suspend fun run() {
        // 在队列中则不做处理
        if (pingModel.pendingIds.contains(channel.gateway)) {
            return
        }
        // 先根据ip地址判断是否有缓存结果，没有进行ping测，有则更新ping数据
        val l = pingModel.lruCache[channel.gateway]
        if (l != null) {
            // A cached value equal to the channel's own (cached 40, channel 40) causes no update.
            if (channel.ping != l) {
                pingModel.updatePing(l, channel.gateway)
            }
            return
        }
        // 没有缓存则交给ping测协程处理
        val pingChannel = pingModel.pingChannel ?: return
        try {
            pingChannel.send(channel)
        } catch (e: Throwable) {
            Logger2.withTag("CachePingModel").error("通道异常 $e")
        }
    }
}
