/*
 * Writes log strings to daily CSV files from the looper thread of a Handler, and prunes old files
 * when that Handler is built. The DiskLogHandler constructor scans logDir for names like
 * logs_<date>_<index>.csv, sorts them with FileComparator and deletes all but the last ten. Each
 * message carries a String in obj. handleMessage appends it to today's highest-index file while
 * that file is under the size cap, and otherwise to a new index.
 */
package app.log

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Appends log text to dated CSV files in a directory, on the thread of the given [Handler].
 */
class DiskLogger(handler: DiskLogHandler) {

    val handler: Handler = handler

    class DiskLogHandler(looper: Looper, val logDir: String) : Handler(looper) {


        /**
         * Size cap of 102400 bytes. A file at or above this size gets no more appends, so the next
         * index is used.
         */
        val maxFileSize = 100 * 1024
        val logPrefix = "logs"


        init {
            val dir = File(logDir)
            if (dir.exists()) {
                val regExp = "logs_\\d{4}[0-1][0-9][0-3][0-9]_[0-9]\\d*.csv"
                val pattern = Pattern.compile(regExp)
                val files = File(logDir).listFiles()
                if (files != null) {
                    val temp = ArrayList<File>()
                    for (f in files) {
                        if (f.isFile && pattern.matcher(f.name).matches()) {
                            temp.add(f)
                        }
                    }
                    // Keep only the last ten log files in sort order.
                    val sorted = temp.sortedWith(FileComparator())
                    // With 13 matching files, indices 0 to 2 are deleted. With ten or fewer the
                    // range is empty and nothing is removed.
                    for (i in 0 until sorted.size - 10) {
                        Log.e("DiskLogStrategy", "delete file " + sorted[i].name)
                        sorted[i].delete()
                    }
                }
            }
        }

        override fun handleMessage(msg: Message) {
            // The cast throws if obj is null or not a String.
            val content = msg.obj as String

            var file: File

            val dir = File(logDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val datetime = Calendar.getInstance()
            // MONTH is zero-based, hence the +1. The result is a yyyymmdd integer.
            val date = datetime.get(Calendar.YEAR) * 10000 + (datetime.get(Calendar.MONTH) + 1) * 100 + datetime.get(Calendar.DAY_OF_MONTH)

            // Find the first unused index of today; reuse the last file while it is below the size limit.
            val name = String.format(logPrefix + "_" + date + "_%d.csv", 0)
            file = File(logDir, name)
            var last: File? = null
            var counter = 0
            // If _0 and _1 exist, the loop ends with last set to _1 and file set to _2. The search
            // stops at the first missing index.
            while (file.exists()) {
                last = file
                file = File(logDir, String.format(logPrefix + "_" + date + "_%d.csv", ++counter))
            }

            // When there is no earlier file, or the last one is too large, the unused index is
            // created by FileWriter.
            if (last != null && last.length() < maxFileSize) {
                file = last
            }

            var writer: Writer? = null
            try {
                // true opens the file in append mode.
                writer = FileWriter(file, true)
                writer.append(content)
                writer.flush()
                writer.close()
            } catch (ignored: IOException) {
                writer?.let {
                    try {
                        it.flush()
                        it.close()
                    } catch (ignored: IOException) {
                    }
                }
            }

        }
    }
}
