package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.ticketOfferInput(block: Function1<OpeningHoursBuilder, Unit>): TicketOfferInput {
    // Each call starts from a new builder; the block's settings are read by b().
    val builder: OpeningHoursBuilder = OpeningHoursBuilder(a())
    block.invoke(builder)
    return builder.b()
}
