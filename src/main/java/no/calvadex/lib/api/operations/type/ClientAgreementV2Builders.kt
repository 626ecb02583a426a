/*
 * Runs the caller's block on a fresh ClientAgreementV2Builder that uses this scope's custom scalar
 * adapters, then returns its built ClientAgreement.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildObject(block: ClientAgreementV2Builder.() -> Unit): ClientAgreement {
    val map = ClientAgreementV2Builder(this.customScalarAdapters)
    block(map)
    return map.build()
}
