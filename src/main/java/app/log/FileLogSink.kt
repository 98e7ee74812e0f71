/*
 * Filters records by priority and turns each one into a CSV line. The line is handed as a message
 * to a DiskLogger handler whose looper belongs to a dedicated HandlerThread, so it is processed
 * off the caller's thread.
 */
package app.log

import android.os.HandlerThread
import app.logging.LogSinkWithLevelCheck
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the records of priority [level] and above to the CSV files in [dir], one line each
 * ("time,LEVEL,tag,message"), through a [DiskLogger] on its own thread.
 */
class FileLogSink(private val level: Int, dir: String) : LogSinkWithLevelCheck {

    private val diskLogger = DiskLogger(
        DiskLogger.DiskLogHandler(HandlerThread("FileLogSink").apply { start() }.looper, dir)
    )

    /**
     * SimpleDateFormat is not thread-safe, so log locks it while formatting.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun isLoggable(priority: Int): Boolean = priority >= level

    override fun log(priority: Int, tag: String?, message: String?) {
        // log repeats the level check, so callers that skip isLoggable are still filtered.
        if (!isLoggable(priority)) return
        val time = synchronized(dateFormat) { dateFormat.format(Date()) }
        // A record stays on one line of the file.
        val text = message.toString().replace("\n", " <br> ")
        val line = "$time,${levelName(priority)},$tag,$text\n"
        // The message carries the priority as what and the line as obj.
        diskLogger.handler.sendMessage(diskLogger.handler.obtainMessage(priority, line))
    }

    private fun levelName(priority: Int): String = when (priority) {
        2 -> "VERBOSE"
        3 -> "DEBUG"
        4 -> "INFO"
        5 -> "WARN"
        6 -> "ERROR"
        7 -> "ASSERT"
        else -> "UNKNOWN"
    }
}
