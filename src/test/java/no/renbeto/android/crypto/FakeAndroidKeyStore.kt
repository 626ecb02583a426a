/*
 * Registers a JCA provider named "AndroidKeyStore" whose KeyStore, RSA KeyPairGenerator and AES
 * KeyGenerator services are the nested classes below. The generators read the alias from the
 * KeyGenParameterSpec given to initialize, make real keys through SunRsaSign or SunJCE, and put
 * the result in the shared keys map. Store reads and changes that same map, so a key generated
 * under an alias can be fetched through KeyStore.getInstance("AndroidKeyStore"). Call install()
 * before each test to empty the map. A generator must be initialized with a spec before it
 * generates, or the key lands under the empty alias.
 */
package no.renbeto.android.crypto

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/** The device's key store is hardware: this test provider keeps its keys in memory under the same name. */
object FakeAndroidKeyStore {
    /**
     * Shared by every generator and store instance. The RSA generator stores values as a KeyPair,
     * while AES keys and keys set through the store are stored as a single Key.
     */
    private val keys = mutableMapOf<String, Any>()

    fun install() {
        // Empties the map even when the provider is already registered, so each test starts with
        // no keys.
        keys.clear()
        // The provider is added only once per JVM: a second call finds it by name and adds
        // nothing.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestProvider())
    }

    class TestProvider : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
        init {
            // Each entry maps "Type.Algorithm" to a class name that JCA instantiates by
            // reflection, so these nested classes need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias = ""
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec that is not a KeyGenParameterSpec throws ClassCastException here.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * An init by key size leaves the alias unchanged.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        /**
         * The key is always 2048-bit, whatever size the spec asks for. The whole pair replaces any
         * earlier entry under the same alias.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
                .also { keys[alias] = it }
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * The key is always 256-bit, whatever size was requested, and it replaces any entry under
         * the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey().also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? =
            when (val key = keys[alias]) { is KeyPair -> key.private; else -> key as Key? }
        /**
         * No certificates are kept, so these three return null for every alias.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // The chain and password are dropped, and only the key is kept.
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * toList takes a snapshot, so a later change to the map does not disturb an enumeration in
         * progress.
         */
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Storing and loading do nothing, so load(null) succeeds and keys live only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
