/*
 * Builds a typed result from a builder seeded with the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTypedObject(typename: String, block: AgeRestrictedAgreementsResultAdapter.() -> Unit): AgeRestrictedAgreementsResultQuery {
    return AgeRestrictedAgreementsResultAdapter(this.customScalarAdapters).also {
        it.block()
        // Applied after the block, so the given typename is set last.
        typename.let(it::setTypename)
    }.build()
}
