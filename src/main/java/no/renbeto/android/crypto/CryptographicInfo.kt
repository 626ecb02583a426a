/*
 * Serializable pair of a public key string and the name of its algorithm.
 */
package no.renbeto.android.crypto

import kotlinx.serialization.Serializable

@Serializable
data class CryptographicInfo(
    val publicKey: String,
    val algorithm: String
)
