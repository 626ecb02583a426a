package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Runs block on a new builder made from customScalarAdapters, then b() returns the finished input.
 */
fun BuilderScope.ticketControlV2(block: StartRentalV3ProblemAdapter.() -> Unit): TicketControlV2Input = StartRentalV3ProblemAdapter(this.customScalarAdapters).apply(block).build()
