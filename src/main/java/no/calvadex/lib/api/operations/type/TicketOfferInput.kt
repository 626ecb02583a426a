package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.ticketOfferInput(block: Function1<OpeningHoursBuilder, Unit>): TicketOfferInput {
    // Each call starts from a new builder; the block's settings are read by b().
    val builder: OpeningHoursBuilder = OpeningHoursBuilder(customScalarAdapters)
    block.invoke(builder)
    return builder.build()
}
