/*
 * Builds DeliveryFragmentData from a block. The typename argument is applied after the block runs,
 * so it overrides any typename the block set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.enableMfaResult(
  typename: kotlin.String,
  block: DeliveryFragment.() -> kotlin.Unit,
): DeliveryFragmentData {
  val builder = DeliveryFragment(customScalarAdapters)
  builder.block()
  builder.__typename = typename
  return builder.build()
}
