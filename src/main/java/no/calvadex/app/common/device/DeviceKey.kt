/*
 * Makes sure an RSA key pair exists under a fixed alias in the Android Keystore on API 28 and
 * later. The pair is created once and each outcome is reported through analytics. generateKey is
 * the only public entry point: it serializes callers on a mutex, probes the keystore through
 * loadKeyInfo, and calls createKey only when no private key comes back. After generation the key's
 * KeyInfo is read back, and getSecurityLevel maps it to a SecurityLevel that is logged with the
 * event. Lookup and generation failures are logged as error events instead of being thrown.
 */
package no.calvadex.app.common.device

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

class DeviceKey(private val analyticsClient: AnalyticsClient) {
    /**
     * Guards the check-then-create sequence in generateKey so two coroutines cannot both see no
     * key and generate twice under the same alias.
     */
    private val keyMutex = Mutex()

    @RequiresApi(Build.VERSION_CODES.P)
    private fun createKey() {
        try {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA).apply {
                val builder = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                ).apply {
                    setCertificateSubject(X500Principal("CN=$KEY_ALIAS"))
                    setDigests(KeyProperties.DIGEST_SHA256)
                    setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    setUserAuthenticationRequired(false)
                }
                // generateKeyPair stores the new pair in the Android Keystore under KEY_ALIAS as a
                // side effect; the returned pair itself is not kept.
                initialize(builder.build())
                generateKeyPair()
            }

            var securityLevel: SecurityLevel? = null
            // A failure to read back the security level is swallowed so the generation event is
            // still logged, with "null" as the level.
            try {
                securityLevel = getSecurityLevel(loadKeyInfo())
            } catch (_: Exception) {
            }

            analyticsClient.logEvent("Device Key: generate key") {
                logSecurityLevel(securityLevel, this)
            }
        } catch (e: Exception) {
            analyticsClient.logEvent("Device Key: error") { logGenerateError(e, this) }
        }
    }

    /**
     * Returns null both when no private key is stored under the alias and when the lookup throws;
     * the throwing case also logs a "retrieve" error.
     */
    private fun loadKeyInfo(): KeyInfo? {
        return try {
            val ks =
                KeyStore.getInstance("AndroidKeyStore").apply {
                    // The AndroidKeyStore instance must be loaded, with a null parameter, before
                    // it can be queried.
                    load(null)
                }
            val key = ks.getKey(KEY_ALIAS, null)
            if (key is PrivateKey) {
                KeyFactory.getInstance(key.algorithm, "AndroidKeyStore")
                    .getKeySpec(key, KeyInfo::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            analyticsClient.logEvent("Device Key: error") { logRetrieveError(e, this) }
            null
        }
    }

    private fun getSecurityLevel(keyInfo: KeyInfo?): SecurityLevel? {
        return if (keyInfo != null) {
            // KeyInfo.securityLevel exists only from API 31; older versions offer just the boolean
            // isInsideSecureHardware, which maps to SecureHardware or UnknownLevel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                when (keyInfo.securityLevel) {
                    KeyProperties.SECURITY_LEVEL_SOFTWARE -> SecurityLevel.Software
                    KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT ->
                        SecurityLevel.TrustedEnvironment
                    KeyProperties.SECURITY_LEVEL_STRONGBOX -> SecurityLevel.Strongbox
                    KeyProperties.SECURITY_LEVEL_UNKNOWN_SECURE -> SecurityLevel.UnknownSecure
                    else -> SecurityLevel.UnknownLevel
                }
            } else {
                if (keyInfo.isInsideSecureHardware) {
                    SecurityLevel.SecureHardware
                } else {
                    SecurityLevel.UnknownLevel
                }
            }
        } else {
            null
        }
    }

    suspend fun generateKey() {
        // Below API 28 nothing happens, which keeps the RequiresApi contract of createKey.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        } else {
            keyMutex.withLock {
                val keyInfo = loadKeyInfo()

                // An existing key is kept; creation runs only when loadKeyInfo returned null,
                // which includes a lookup that threw.
                if (keyInfo == null) {
                    createKey()
                }
            }
        }
    }

    companion object {
        private const val KEY_ALIAS = "ruterDeviceKey"

        /**
         * These helpers ignore their receiver and write into the passed object; errorType is the
         * exception's Kotlin class description, and operation names the step that failed.
         */
        private fun JSONObject.logGenerateError(exception: Exception, logEvent: JSONObject) =
            logEvent.put("errorType", exception::class.toString()).put("operation", "generate")

        private fun JSONObject.logRetrieveError(exception: Exception, logEvent: JSONObject) =
            logEvent.put("errorType", exception::class.toString()).put("operation", "retrieve")

        private fun JSONObject.logSecurityLevel(
            securityLevel: SecurityLevel?,
            proto: JSONObject,
        ) =
            proto.put(
                "securityLevel",
                when (securityLevel) {
                    // A missing level, such as when reading KeyInfo back failed, is logged as the
                    // literal string "null".
                    null -> "null"
                    SecurityLevel.Software -> "software"
                    SecurityLevel.TrustedEnvironment -> "trustedEnvironment"
                    SecurityLevel.Strongbox -> "strongbox"
                    SecurityLevel.UnknownLevel -> "unknownLevel"
                    SecurityLevel.UnknownSecure -> "unknownSecure"
                    SecurityLevel.SecureHardware -> "secureHardware"
                },
            )
    }
}
