package app.net

/** Values the HTTP clients share. */
object DefaultValues {
    /** Headers whose values release builds leave out of the HTTP log: the device id and the token. */
    @JvmField
    val REDACTED_HEADERS = arrayOf("Authorization", "PV-Device-ID", "User-Agent")
}
