package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildProductStopToStopTicketDetails(block: ProductStopToStopTicketDetailsBuilder.() -> Unit): ProductStopToStopTicketDetailsData {
  // The whole block runs on the new builder before b() is called.
  val builder = ProductStopToStopTicketDetailsBuilder(a()).apply(block)
  return builder.b()
}
