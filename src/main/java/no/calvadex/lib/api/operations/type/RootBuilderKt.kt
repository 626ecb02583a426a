/*
 * Runs the block on a new PickupTicketV2Builder and returns its built RootResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildRoot(block: (PickupTicketV2Builder) -> Unit): RootResult {
    val builder = PickupTicketV2Builder(customScalarAdapters)
    block(builder)
    return builder.build()
}
