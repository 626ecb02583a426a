/*
 * Builds a DeliveryData by running the caller's block on a fresh DeliveryBuilder, then building
 * it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildDelivery(block: DeliveryBuilder.() ->
    Unit): DeliveryData {
  val builder = DeliveryBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
