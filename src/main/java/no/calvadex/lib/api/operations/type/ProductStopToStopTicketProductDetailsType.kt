/*
 * Describes the GraphQL object type ProductStopToStopTicketProductDetails, and its companion is
 * the factory that gives out builders for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ProductStopToStopTicketProductDetailsType {
  companion object : BuilderFactory<ProductStopToStopTicketDetailsBuilder> {
    val type: ObjectType = ObjectType.Builder("ProductStopToStopTicketProductDetails").build()

    /**
     * Each call creates a new builder with the given scalar adapters, so two calls never return
     * the same builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductStopToStopTicketDetailsBuilder =
      ProductStopToStopTicketDetailsBuilder(customScalarAdapters)
  }
}
