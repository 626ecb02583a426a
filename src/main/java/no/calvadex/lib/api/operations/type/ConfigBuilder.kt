/*
 * Gives BuilderScope a DSL call that configures a ProductStopToStopTicketDetailsBuilder with the
 * caller's block and returns its built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildProductStopToStopTicketDetails(block: ProductStopToStopTicketDetailsBuilder.() -> Unit): ProductStopToStopTicketDetailsData {
  val builder = ProductStopToStopTicketDetailsBuilder(customScalarAdapters).apply(block)
  return builder.build()
}
