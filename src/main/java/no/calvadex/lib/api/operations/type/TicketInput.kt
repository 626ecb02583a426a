/*
 * Creates a DeparturesByLineUpdatesSubscription with the scope's scalar adapters, lets the block
 * configure it, then returns what build produces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.ticketInput(block: Function1<DeparturesByLineUpdatesSubscription, Unit>):
        DeparturesByLineUpdatesData {
    val builder: DeparturesByLineUpdatesSubscription = DeparturesByLineUpdatesSubscription(customScalarAdapters)
    block.invoke(builder)
    return builder.build()
}
