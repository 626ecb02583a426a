package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.ticketInput(block: Function1<DeparturesByLineUpdatesSubscription, Unit>):
        DeparturesByLineUpdatesData {
    // Each call starts from a new builder; the block's settings are read by b().
    val builder: DeparturesByLineUpdatesSubscription = DeparturesByLineUpdatesSubscription(a())
    block.invoke(builder)
    return builder.b()
}
