package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * g(typename) runs after the block, so the passed typename is applied last.
 */
public fun s_2.buildTicketsForTripResult(
  typename: String,
  block: AgeRestrictedAgreementsAdapter.() -> Unit,
): AgeRestrictedAgreementsQuery2 {
  val builder = AgeRestrictedAgreementsAdapter(a())
  builder.block()
  builder.g(typename)
  return builder.b()
}
