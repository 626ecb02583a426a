/*
 * Decrypts a byte array with a private key. It uses the transformation that
 * AsymmetricKeyProperties names, through one cipher held by each instance.
 */
package no.renbeto.android.crypto

import java.security.InvalidKeyException
import java.security.PrivateKey
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

internal class RsaDecryptor {
    private val cipher = Cipher.getInstance(AsymmetricKeyProperties.INSTANCE.transformation)

    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun decrypt(
        cipherText: ByteArray,
        privateKey: PrivateKey
    ): ByteArray {
        // Initialising on every call binds the shared cipher to the given key before doFinal.
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(cipherText)
    }
}
