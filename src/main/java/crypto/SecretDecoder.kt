/*
 * Turns the Base64 channel secret into its JSON text after trimming whitespace; input that is not
 * valid Base64 throws IllegalArgumentException.
 */
package crypto

import java.util.Base64

/**
 * Reads the channel secret the server sends in ChannelConfig.config: the ChannelSecret JSON in
 * Base64 (standard alphabet, UTF-8), the format the stand-in backend uses (README, Stand-ins).
 */
object SecretDecoder {
    @JvmStatic
    fun decode(secret: String): String = String(Base64.getDecoder().decode(secret.trim()), Charsets.UTF_8)
}
