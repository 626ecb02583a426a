/*
 * Builds a PaymentCard: runs the block on a new builder using the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPaymentCard(block: (PointOfInterestBuilder.() -> Unit)): PaymentCard {
  val builder = PointOfInterestBuilder(this.customScalarAdapters)
  builder.block()
  return builder.build()
}
