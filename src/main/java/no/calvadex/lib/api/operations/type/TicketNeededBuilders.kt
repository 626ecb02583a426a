/*
 * Runs block on a fresh TicketNeededBuilder that uses the scope's scalar adapters, then returns
 * what build produces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTicketNeeded(block: TicketNeededBuilder.() -> Unit): TicketNeededMap = TicketNeededBuilder(customScalarAdapters).apply(block).build()
