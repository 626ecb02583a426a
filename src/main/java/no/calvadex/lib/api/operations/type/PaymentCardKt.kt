package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildPaymentCard(block: (PointOfInterestBuilder.() -> Unit)): PaymentCard {
  val builder = PointOfInterestBuilder(this.a())
  // block runs before b(), so everything it sets ends up in the result.
  builder.block()
  return builder.b()
}
