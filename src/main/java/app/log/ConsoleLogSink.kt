/*
 * Prints each record to logcat at its priority, and a null message as the text null.
 */
package app.log

import android.util.Log
import app.logging.LogSink

/**
 * Writes every record to logcat.
 */
class ConsoleLogSink : LogSink {

    override fun log(priority: Int, tag: String?, message: String?) {
        Log.println(priority, tag, message ?: "null")
    }
}
