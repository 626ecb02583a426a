package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * __typename = typename runs after the block, so the passed typename is applied last.
 */
public fun BuilderScope.buildTicketsForTripResult(
  typename: String,
  block: AgeRestrictedAgreementsAdapter.() -> Unit,
): AgeRestrictedAgreementsQuery2 {
  val builder = AgeRestrictedAgreementsAdapter(customScalarAdapters)
  builder.block()
  builder.__typename = typename
  return builder.build()
}
