/*
 * Reads the exp claim from a JWT and returns it as a UTC OffsetDateTime. It splits the token on
 * dots, Base64url-decodes the middle segment and parses that segment as a JSONObject. Malformed
 * tokens surface as thrown exceptions rather than as a null result.
 */
package no.calvadex.lib.api.token

import android.util.Base64
import org.json.JSONObject
import timber.log.Timber
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class JwtTokenParser : TokenExpiryProvider {
    /**
     * The flags accept URL-safe characters with no line wraps and no trailing = padding, which is
     * how JWT segments are encoded; invalid input is rethrown as a plain Exception.
     */
    private fun decodeBase64(data: String): String =
        try {
            val decodedBytes =
                Base64.decode(
                    data,
                    Base64.URL_SAFE or
                        Base64.NO_WRAP or
                        Base64.NO_PADDING,
                )
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw Exception("Received bytes didn't correspond to a valid Base64 encoded string.", e)
        }

    private fun decodePayload(token: String) = token.splitToken()[1]?.let { JSONObject(decodeBase64(it)) }

    private fun String.splitToken(): List<String> {
        val parts = split(".")
        if (parts.size == 2 && endsWith(".")) {
            // The padded list is not used; the size check below still applies.
            listOf(parts[0], parts[1], "")
        }
        // A header.payload.signature token splits into 3 parts; for example "a.b" gives 2 parts
        // and throws.
        if (parts.size != 3) {
            throw Exception(String.format("The token was expected to have 3 parts, but got %s.", parts.size))
        }

        return parts
    }

    override fun getExpiry(token: String): OffsetDateTime? {
        val expiryDate: Long? = decodePayload(token)?.getLong("exp")
        Timber.d("ExpiryDate : $expiryDate")
        return expiryDate?.let {
            // exp is read as whole seconds since the epoch, not milliseconds.
            val instant = Instant.ofEpochSecond(it)
            instant.atOffset(ZoneOffset.UTC)
        }.also { Timber.d("ExpiryDate $it") }
    }
}
