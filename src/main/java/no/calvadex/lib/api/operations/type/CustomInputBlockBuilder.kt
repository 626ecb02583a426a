/*
 * Builds a TicketProposal by running the caller's block on a new builder that uses this scope's
 * custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildTicketProposal(block: TicketProposalBuilder.() -> Unit): TicketProposal {
  val builder = TicketProposalBuilder(this.customScalarAdapters)
  block(builder)
  return builder.build()
}
