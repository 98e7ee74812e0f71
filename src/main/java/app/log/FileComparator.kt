/*
 * Sorts log files by the numbers in their names, so the oldest comes first.
 */
package app.log

import java.io.File

/**
 * Orders log files named logs_YYYYMMDD_N.csv from oldest to newest: by date, then by index, both
 * as numbers (a string sort would put logs_20240101_10 before logs_20240101_2).
 */
class FileComparator : Comparator<File> {

    override fun compare(a: File, b: File): Int {
        val (dateA, indexA) = key(a)
        val (dateB, indexB) = key(b)
        return if (dateA != dateB) dateA.compareTo(dateB) else indexA.compareTo(indexB)
    }

    private fun key(file: File): Pair<Long, Long> {
        val parts = file.name.removeSuffix(".csv").split('_')
        // Example: logs_20240101_10.csv gives (20240101, 10). A name without two numeric parts
        // after underscores throws instead.
        return parts[1].toLong() to parts[2].toLong()
    }
}
