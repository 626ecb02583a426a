/*
 * Generates an RSA key pair inside the Android keystore under one alias and saves the public half
 * as CryptographicInfo in PublicKeyStorage. It reads the private half back for decryption.
 * getOrCreatePublicKey returns the stored info and generates a pair only when none is stored.
 * deleteKeyPair removes both the keystore entry and the stored info.
 */
package no.renbeto.android.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

internal class EncryptionKeystore(
    private val keyAlias: String,
    private val publicKeyStorage: PublicKeyStorage
) {
    private val keyStore = KeyStore.getInstance("AndroidKeyStore")

    private val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_RSA,
        "AndroidKeyStore"
    )

    /**
     * The spec allows encryption and decryption with OAEP padding and ECB mode, using the digests
     * that AsymmetricKeyProperties lists.
     */
    private val keySpec = KeyGenParameterSpec.Builder(
        keyAlias,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    ).setDigests(*AsymmetricKeyProperties.INSTANCE.digestAlgorithms)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
        .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
        .build()

    /**
     * Initialising with keySpec binds the pair to keyAlias, and saving the public key lets later
     * getOrCreatePublicKey calls skip generation.
     */
    suspend fun createNewKeyPair(): KeyPair {
        keyPairGenerator.initialize(keySpec)
        val newKeyPair = keyPairGenerator.generateKeyPair()
        publicKeyStorage.saveKey(newKeyPair.public.toCryptographicInfo())
        return newKeyPair
    }

    suspend fun deleteKeyPair() {
        // load(null) must run before this keystore instance can be queried or changed.
        keyStore.load(null)
        keyStore.deleteEntry(keyAlias)
        publicKeyStorage.clearAll()
    }

    suspend fun getOrCreatePublicKey(): CryptographicInfo {
        // Stored info is returned without checking that the keystore still holds the matching
        // private key.
        return publicKeyStorage.loadKey()
            ?: createNewKeyPair().public.toCryptographicInfo()
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Returns null when the alias has no entry or the entry is not a private key.
     */
    fun getPrivateKey(): PrivateKey? {
        keyStore.load(null)
        return keyStore.getKey(keyAlias, null) as? PrivateKey
    }
}
