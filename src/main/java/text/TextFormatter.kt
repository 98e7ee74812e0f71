/*
 * Concatenates two nullable strings under three interchangeable names. Kotlin writes a null side
 * as the text null, so concat(null, "x") gives nullx.
 */
package text

/**
 * The two-string concatenations that callers make under these names.
 */
object TextFormatter {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun format(first: String?, second: String?): String = first + second

    @JvmStatic
    fun append(first: String?, second: String?): String = first + second
}

/**
 * The string with only its printable ASCII characters, as HTTP header values (the user agent) need.
 */
fun String.sanitize(): String = filter { it in ' '..'~' }
