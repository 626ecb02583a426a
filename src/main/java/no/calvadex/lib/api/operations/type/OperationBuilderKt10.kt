package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new builder before build, so its settings reach the returned map.
 */
fun s_2.buildTicketControlV2Query(block: TicketControlV2QueryBuilder.() -> Unit): TicketControlV2QueryMap =
    TicketControlV2QueryBuilder(a()).apply(block).build()
