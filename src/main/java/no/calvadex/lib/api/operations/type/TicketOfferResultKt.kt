/*
 * Builds a TicketOfferResult whose typename the caller names.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTicketOfferResult(
  typename: String,
  block: (UntypedInputBuilder.() -> Unit),
): TicketOfferResult {
  val builder = UntypedInputBuilder(this.customScalarAdapters)
  builder.block()
  // Assigned after the block, so it overrides any typename the block set.
  builder.__typename = typename
  return builder.build()
}
