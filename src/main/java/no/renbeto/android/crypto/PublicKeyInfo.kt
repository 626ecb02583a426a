/*
 * Turns a public key into CryptographicInfo by writing its encoded form as a PEM block and
 * labelling it with the hybrid algorithm name.
 */
package no.renbeto.android.crypto

import java.security.PublicKey
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

fun PublicKey.toCryptographicInfo(): CryptographicInfo = CryptographicInfo(
    publicKey = toPemString(this),
    algorithm = HybridCryptoProperties.INSTANCE.hybridName
)

private const val ANDROID_KEYSTORE_PROVIDER = "AndroidKeyStore"

@OptIn(ExperimentalEncodingApi::class)
private fun toPemString(key: PublicKey): String {
    val base64Key = Base64.encode(key.encoded)
    // Break the Base64 body into lines of 64 characters
    val chunkedKey = base64Key.replace(Regex("(.{64})"), "$1\n")
    // For example, a 100-character body becomes a 64-character line and a 36-character line
    // between the BEGIN and END markers.
    return "-----BEGIN PUBLIC KEY-----\n$chunkedKey\n-----END PUBLIC KEY-----\n"
}
