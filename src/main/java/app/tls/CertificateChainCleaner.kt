package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

/**
 * Rebuilds a peer chain so that it ends at a trusted CA; clean throws SSLPeerUnverifiedException
 * when that fails.
 */
abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns a cleaner built by the current platform for `trustManager`.
         */
        fun forTrustManager(trustManager: X509TrustManager): CertificateChainCleaner {
            // The current platform builds the cleaner, so its behaviour depends on the runtime.
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }

        /**
         * Returns a cleaner that uses the certificates in `caCerts` as trusted CAs.
         */
        fun forCertificates(vararg caCerts: X509Certificate): CertificateChainCleaner {
            // Only the given caCerts are trusted here.
            return BasicCertificateChainCleaner(BasicTrustRootIndex(*caCerts))
        }
    }
}
