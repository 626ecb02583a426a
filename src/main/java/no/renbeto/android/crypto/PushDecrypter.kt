package no.renbeto.android.crypto

import android.content.Context
import android.util.Base64
import java.security.PrivateKey
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PushDecrypter(val context: Context) {

    private val contentDecrypter = AesDecryptor()
    private val contentKeyUnwrapper = RsaDecryptor()

    /**
     * Serializes decrypt, delete and fetch so a key pair is never created or deleted while another
     * call uses it, and the shared AES cipher is never used concurrently.
     */
    private val mutex = Mutex()

    private val keyStore = EncryptionKeystore(
        keyAlias = "HYBRID_PUSH_KEY_ALIAS",
        publicKeyStorage = PublicKeyStorage(context)
    )

    /**
     * Takes a message encrypted with a PUBLIC RSA KEY and an AES message key,
     * and returns an unencrypted UTF8 string.
     *
     * The message must be in the format
     * e(k, p) : iv e(m, k)
     * where m is the message to encrypt, k the message key, p the public RSA key
     * and iv the 16 byte initialization vector. Both parts are Base64 encoded
     * and separated by ':'.
     *
     * If no private key is stored, a new key pair is created and a
     * DecryptionResult.MissingPrivateKey result with the new public key is returned.
     *
     * @param encryptedMessage the encrypted message
     */
    suspend fun decryptMessage(encryptedMessage: String): CryptoSettings = mutex.withLock {

        try {
            val privateKey: PrivateKey = keyStore.getPrivateKey()
                ?: run {
                    // Generate a new key pair and report its public key
                    val keyPair = keyStore.createNewKeyPair()
                    // This return exits decryptMessage and releases the lock, so this message
                    // stays undecrypted.
                    return MissingPrivateKey(keyPair.public.toCryptographicInfo())
                }

            val encryptedMessageParts: List<String> = encryptedMessage.split(":")

            val messageKey: ByteArray = contentKeyUnwrapper.decrypt(
                cipherText = Base64.decode(encryptedMessageParts[0], Base64.DEFAULT),
                privateKey = privateKey
            )

            val iv: ByteArray = Base64.decode(encryptedMessageParts[1], Base64.DEFAULT)
            // The first 16 bytes are the IV and the rest is ciphertext, so 48 decoded bytes give a
            // 16-byte IV and 32 bytes of content.
            val initializationVector = iv.copyOfRange(0, 16)
            val encryptedContent = iv.copyOfRange(16, iv.size)

            val unencryptedMessage = contentDecrypter.decrypt(
                messageKey,
                initializationVector,
                encryptedContent
            )

            return Success(unencryptedMessage)

        } catch (exception: Exception) {
            // Bad Base64, a missing ':' part or fewer than 16 decoded bytes all end up here
            // instead of being thrown.
            return ErrorResult(exception)
        }
    }

    /**
     * Cleans up the keystore and deletes the stored public and private keys.
     *
     * NB: this ONLY cleans up this device's keystore.
     */
    suspend fun deleteKeyPair() {
        mutex.withLock {
            keyStore.deleteKeyPair()
        }
    }

    /**
     * Fetch the public key associated with this device.
     */
    suspend fun getPublicKey(): CryptographicInfo = mutex.withLock {
        return keyStore.getOrCreatePublicKey()
    }

}
