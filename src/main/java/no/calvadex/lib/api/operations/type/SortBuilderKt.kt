/*
 * Runs the caller's block on a new PickupDeliveryInfo builder sharing the scope's adapters, then
 * returns its result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildSort(block: PickupDeliveryInfo.() -> Unit): PickupDeliveryInfoData {
  val builder = PickupDeliveryInfo(customScalarAdapters)
  builder.block()
  return builder.build()
}
