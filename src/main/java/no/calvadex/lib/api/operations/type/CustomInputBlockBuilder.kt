package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.buildTicketProposal(block: TicketProposalBuilder.() -> Unit): TicketProposal {
  val builder = TicketProposalBuilder(this.a())
  block(builder)
  // b() runs only after block has finished configuring the builder.
  return builder.b()
}
