package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new builder made from a(), then b() returns the finished input.
 */
fun s_2.ticketControlV2(block: StartRentalV3ProblemAdapter.() -> Unit): TicketControlV2Input = StartRentalV3ProblemAdapter(this.a()).apply(block).b()
