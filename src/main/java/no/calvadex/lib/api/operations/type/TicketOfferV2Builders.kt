/*
 * Runs the caller's block on a new TicketOfferV2Query builder from this scope and returns the
 * built TicketOffer_v2Map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(
    block: TicketOfferV2Query.() -> Unit,
): TicketOffer_v2Map {
    val builder = TicketOfferV2Query(customScalarAdapters)
    builder.block()
    return builder.build()
}
