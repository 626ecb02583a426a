/*
 * Runs the caller's block on a fresh TicketOfferProblemFragment that shares the scope's scalar
 * adapters, and returns the TicketOfferProblemData it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@kotlin.Suppress("FunctionName")
inline fun BuilderScope.buildTicketOfferProblem(block: TicketOfferProblemFragment.() -> Unit):
    TicketOfferProblemData {
  val builder = TicketOfferProblemFragment(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
