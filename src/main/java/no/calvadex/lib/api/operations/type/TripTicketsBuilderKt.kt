package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Unlike the typed result builders, this takes no typename; only the block configures the builder.
 */
fun s_2.buildTripTickets(block: TripPlanResultBuilder.() -> Unit): TripTickets {
    val composite = TripPlanResultBuilder(a())
    composite.block()
    return composite.b()
}
