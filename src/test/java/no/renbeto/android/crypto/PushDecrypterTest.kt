/*
 * Tests PushDecrypter against the in-memory key store, which setUp reinstalls so each test begins
 * with no keys. The first test takes the published public key, encrypts a JSON message the way
 * encryptForDevice describes, and expects decryptMessage to return Success with the same text. The
 * second test asks for decryption before any key exists. It expects MissingPrivateKey carrying the
 * same info that getPublicKey then returns, and it expects a different error for input without the
 * colon separator.
 */
package no.renbeto.android.crypto

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushDecrypterTest {
    @Before
    fun setUp() = FakeAndroidKeyStore.install()

    /** Encrypts as the backend does, with the published public key: e(k, p) : iv e(m, k). */
    private fun encryptForDevice(info: CryptographicInfo, message: String): String {
        // Lines starting with "-----" are the PEM header and footer. The remaining base64 body
        // decodes to the DER bytes that X509EncodedKeySpec takes.
        val der = Base64.decode(info.publicKey.lines().filter { !it.startsWith("-----") }.joinToString(""), Base64.DEFAULT)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
        // The message key is the bytes 0..31 and the IV is 0, 3, …, 45. Both are fixed, so every
        // run produces the same plaintext path.
        val messageKey = ByteArray(32) { it.toByte() }
        val iv = ByteArray(16) { (it * 3).toByte() }
        val rsa = Cipher.getInstance("RSA/ECB/OAEPPadding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(messageKey, "AES"), IvParameterSpec(iv)) }
        // Output is base64(RSA(messageKey)) + ":" + base64(iv followed by the AES ciphertext).
        // NO_WRAP keeps both parts free of line breaks. The decrypter must therefore split on the
        // colon and take the first 16 decoded bytes as the IV.
        return Base64.encodeToString(rsa.doFinal(messageKey), Base64.NO_WRAP) + ":" +
            Base64.encodeToString(iv + aes.doFinal(message.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun messageForThePublishedKeyIsDecrypted() = runBlocking {
        val decrypter = PushDecrypter(ApplicationProvider.getApplicationContext())
        val info = decrypter.getPublicKey()
        assertEquals("RSA-ECB-EAEP-WITH-AES-CBC-PKCS7", info.algorithm)

        val result = decrypter.decryptMessage(encryptForDevice(info, """{"title":"Billett","body":"Går ut"}"""))

        assertEquals(Success("""{"title":"Billett","body":"Går ut"}"""), result)
    }

    @Test
    fun withoutAPrivateKeyANewKeyIsReportedAndAMalformedMessageIsAnError() = runBlocking {
        val decrypter = PushDecrypter(ApplicationProvider.getApplicationContext())
        // The input has a separator, but the store was just emptied and getPublicKey has not run
        // yet.
        val missing = decrypter.decryptMessage("abc:def")
        assertTrue(missing is MissingPrivateKey)
        // The key info reported with the error must equal what getPublicKey returns afterwards.
        assertEquals(decrypter.getPublicKey(), (missing as MissingPrivateKey).cryptographicInfo)

        val malformed = decrypter.decryptMessage("no-separator")
        // Without a colon the message cannot be split. This must give an error other than the
        // missing-key case.
        assertTrue(malformed is ErrorResult && malformed !is MissingPrivateKey)
    }
}
