/*
 * Makes an AgeRestrictedAgreementsQuery, lets the caller's block fill it, then returns what its
 * build produces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildOperation(block: (AgeRestrictedAgreementsQuery) -> Unit): AgeRestrictedAgreementsData {
    val builder = AgeRestrictedAgreementsQuery(customScalarAdapters)
    block(builder)
    return builder.build()
}
