/*
 * Runs the block on a new TripPlanResultBuilder with the scope's adapters, returning the built
 * TripTickets.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildTripTickets(block: TripPlanResultBuilder.() -> Unit): TripTickets {
    val composite = TripPlanResultBuilder(customScalarAdapters)
    composite.block()
    return composite.build()
}
