package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildTypedObject(typename: String, block: AgeRestrictedAgreementsResultAdapter.() -> Unit): AgeRestrictedAgreementsResultQuery {
    return AgeRestrictedAgreementsResultAdapter(this.a()).also {
        it.block()
        // Runs after the block, so this typename overrides any set inside it.
        typename.let(it::setTypename)
    }.build()
}
