/*
 * Decrypts AES ciphertext using a raw key and IV supplied per call, returning the plaintext
 * decoded as UTF-8.
 */
package no.renbeto.android.crypto

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class AesDecryptor {

    /**
     * Built once per instance and reused; each decrypt call reinitializes it.
     */
    private val cipher: Cipher = Cipher.getInstance(SymmetricKeyProperties.INSTANCE.transformation)

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    fun decrypt (
        key: ByteArray,
        iv: ByteArray,
        cipherBytes: ByteArray
    ): String {

        val keySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)

        // Reinitializing here discards any previous key and IV, so every call uses only its own.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        return cipher.doFinal(cipherBytes).decodeToString()
    }

}
