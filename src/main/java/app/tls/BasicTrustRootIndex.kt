/*
 * Indexes trusted CA certificates by subject name, builds the map once in init and never changes
 * it afterwards. An issuer lookup first matches by name, then confirms the match by verifying the
 * signature with each candidate's public key.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

internal class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val result = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

        for (ca in caCerts) {
            val subjectX500Principal = ca.subjectX500Principal
            // Several CAs can share one subject, for example a renewed root with a new key, so
            // each name maps to a set rather than a single certificate.
            val certificates = result.getOrPut(subjectX500Principal) { mutableSetOf() }
            certificates.add(ca)
        }

        certificatesByIssuer = result
    }

    override fun findIssuerCertificate(cert: X509Certificate): X509Certificate? {
        val issuerX500Principal = cert.issuerX500Principal
        val matchingIssuers = certificatesByIssuer[issuerX500Principal] ?: return null

        for (issuer in matchingIssuers) {
            try {
                // A name match alone proves nothing: verify throws unless this issuer's key signed
                // cert, and the first candidate that passes is returned.
                cert.verify(issuer.publicKey)
                return issuer
            } catch (_: Exception) {
                // Try the next candidate
            }
        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is BasicTrustRootIndex && other.certificatesByIssuer == this.certificatesByIssuer
    }

    override fun hashCode(): Int {
        return this.certificatesByIssuer.hashCode()
    }
}
