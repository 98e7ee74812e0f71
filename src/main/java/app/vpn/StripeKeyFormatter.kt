/*
 * Turns a Base64 payload into its UTF-8 text.
 */
package app.vpn

import java.util.Base64

/**
 * Reads the Stripe data the server sends (`get-stripe-data`): the StripeKey JSON in Base64 (standard
 * alphabet, UTF-8), the format the stand-in backend uses (README, Stand-ins).
 */
object StripeKeyFormatter {
    /**
     * trim drops surrounding whitespace; the basic decoder throws IllegalArgumentException on any
     * other non-Base64 character.
     */
    @JvmStatic
    fun format(data: String): String = String(Base64.getDecoder().decode(data.trim()), Charsets.UTF_8)
}
