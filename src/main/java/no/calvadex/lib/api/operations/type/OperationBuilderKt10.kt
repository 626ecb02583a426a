/*
 * Configures a new TicketControlV2QueryBuilder through the block, using the scope's scalar
 * adapters, and returns its build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildTicketControlV2Query(block: TicketControlV2QueryBuilder.() -> Unit): TicketControlV2QueryMap =
    TicketControlV2QueryBuilder(customScalarAdapters).apply(block).build()
