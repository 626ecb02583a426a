/*
 * Creates a ReceiptDeliveryBuilder with the scope's scalar adapters, runs the block on it, and
 * returns the built result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildPassengerInput(block: ReceiptDeliveryBuilder.() -> Unit):
    ReceiptDelivery {
  val builder = ReceiptDeliveryBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
