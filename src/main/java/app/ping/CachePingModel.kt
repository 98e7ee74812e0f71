/*
 * Runs a fixed pool of coroutines that drain one shared queue of channels, ping each gateway on
 * the IO dispatcher, and pass changed latencies to updatePing and the repository.
 * CachePingCoroutine filters requests through pendingIds and lruCache before queueing them.
 * startWorkers resets first, which closes the old queue so its workers' loops end, and then builds
 * a new queue and pool.
 */
package app.ping

import android.util.LruCache
import com.evnozo.core.repository.ChannelRepository
import com.evnozo.core.repository.entity.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel as CoroutineChannel

class CachePingModel(repo: ChannelRepository) : PingModel(repo) {
    // 封装通道
    var pingChannel: CoroutineChannel<Channel>? = null

    val lruCache: LruCache<String, Long> by lazy {
        LruCache(100)
    }
    val pendingIds: HashSet<String> = HashSet()

    // 并行ping测的协程数量
    val workerCount: Int = Runtime.getRuntime().availableProcessors() * 2

    /**
     * This is declared after the fields that reset touches, so they exist when the constructor
     * starts the workers.
     */
    init {
        startWorkers()
    }

    override fun reset() {
        super.reset()
        pendingIds.clear()
        pingChannel?.close()
        lruCache.evictAll()
    }

    /** Pings [channel]'s gateway (once per gateway while cached); the result goes to the observers. */
    fun ping(channel: Channel): Job = launch { CachePingCoroutine(this@CachePingModel, channel).run() }

    fun startWorkers() {
        reset()
        val channel = CoroutineChannel<Channel>(CoroutineChannel.UNLIMITED)
        pingChannel = channel
        repeat(workerCount) {
            launch {
                // 遍历通道直到通道关闭
                for (item in channel) {
                    val currentId = item.gateway
                    // 标记进行中
                    pendingIds.add(currentId)
                    // IO调度器
                    val ping = withContext(Dispatchers.IO) {
                        measurePing(currentId, this@CachePingModel)
                    }
                    // -1 ping测异常
                    if (ping != -1L && item.ping != ping) {
                        updatePing(ping, currentId)
                        repo.reportWatchTime(item.tagId, ping)
                    }
                    // 移除进行中的标记
                    pendingIds.remove(currentId)
                }
            }
        }
    }
}
