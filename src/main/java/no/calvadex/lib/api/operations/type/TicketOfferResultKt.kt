package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildTicketOfferResult(
  typename: String,
  block: (UntypedInputBuilder.() -> Unit),
): TicketOfferResult {
  val builder = UntypedInputBuilder(this.a())
  builder.block()
  // Runs after block, so the typename argument is applied last.
  builder.g(typename)
  return builder.b()
}
