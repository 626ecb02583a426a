/*
 * Carries the decrypted plaintext when message decryption succeeds.
 */
package no.renbeto.android.crypto

data class Success(
    val decryptedMessage: String,
) : CryptoSettings
