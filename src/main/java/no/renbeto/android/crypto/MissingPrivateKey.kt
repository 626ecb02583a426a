/*
 * Error result that carries the public key info and a fixed RuntimeException.
 */
package no.renbeto.android.crypto

data class MissingPrivateKey(val cryptographicInfo: CryptographicInfo) :
    ErrorResult(
        RuntimeException("Missing Private Key. New keypair is generated and public key is sent to backend")
    )
