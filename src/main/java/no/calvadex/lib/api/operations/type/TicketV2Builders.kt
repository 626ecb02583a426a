/*
 * Runs the caller's block on a fresh TicketV2Builder using this scope's adapters and returns the
 * resulting Ticket_v2Map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildInput(block: TicketV2Builder.() -> Unit): Ticket_v2Map {
    val map = TicketV2Builder(this.customScalarAdapters)
    block(map)
    return map.build()
}
