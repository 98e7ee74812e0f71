/*
 * Measures round-trip times with the system ping command and fans results out to lifecycle-bound
 * observers. observe registers a callback and removes it when its owner is destroyed. updatePing
 * posts each (gateway, ping) pair to every registered callback on the main dispatcher.
 * SinglePingModel launches a SinglePingCoroutine per call, and measurePing performs one blocking
 * echo.
 */
package app.ping

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evnozo.core.repository.ChannelRepository
import com.evnozo.core.repository.entity.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The base of the ping models: the channel repository, and the observers that get each measured
 * (gateway, ping) on the main thread for as long as their owner lives.
 */
open class PingModel(val repo: ChannelRepository) : BaseViewModel() {
    /**
     * Copy-on-write lets updatePing iterate on the main thread while observe or onDestroy change
     * the list from other threads, without a ConcurrentModificationException.
     */
    private val observers = CopyOnWriteArrayList<(String, Long) -> Unit>()

    fun observe(owner: LifecycleOwner, block: (String, Long) -> Unit) {
        // Each registration adds its own lifecycle observer, so a block registered twice is called
        // twice and also removed twice.
        observers.add(block)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observers.remove(block)
            }
        })
    }

    /** Hands a new ping of [gateway] to the observers. */
    fun updatePing(ping: Long, gateway: String) {
        launch(Dispatchers.Main) { observers.forEach { it(gateway, ping) } }
    }
}

/** The main screen's model: pings the current channel on each call, with no cache. */
class SinglePingModel(repo: ChannelRepository) : PingModel(repo) {
    fun ping(channel: Channel): Job = launch { SinglePingCoroutine(this@SinglePingModel, channel).run() }
}

/**
 * One ICMP echo to [ip] through the system `ping`: the round trip in ms, or -1 when it fails (no
 * answer, no such tool) or [model] is already cleared.
 */
fun measurePing(ip: String, model: PingModel): Long {
    if (model.closed || ip.isEmpty()) return -1L
    return try {
        // -c 1 sends one echo and -W 2 waits up to 2 seconds for the reply; stderr is merged so
        // readText drains all output.
        val process = ProcessBuilder("ping", "-c", "1", "-W", "2", ip).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().use { it.readText() }
        // readText returns only at end of stream, so by now the process has normally finished. A
        // nonzero exit, e.g. when no reply came, gives -1.
        if (!process.waitFor(5, TimeUnit.SECONDS) || process.exitValue() != 0) return -1L
        // The first time= or time< value is truncated, e.g. time=23.7 gives 23 and time<1 gives 1;
        // output without a time gives -1.
        Regex("time[=<]([0-9.]+)").find(output)?.groupValues?.get(1)?.toDouble()?.toLong() ?: -1L
    } catch (e: Exception) {
        -1L
    }
}
