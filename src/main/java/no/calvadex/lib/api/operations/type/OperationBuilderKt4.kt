package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call makes a new builder, and block's changes are in place before b() runs.
 */
public fun s_2.buildOperation(block: (AgeRestrictedAgreementsQuery) -> Unit): AgeRestrictedAgreementsData {
    val builder = AgeRestrictedAgreementsQuery(a())
    block(builder)
    return builder.b()
}
