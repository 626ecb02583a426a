/*
 * Describes the ProductHistoryTicket object type as implementing the ProductHistoryType interface,
 * and its companion serves as the factory for ProductHistoryTicketBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductHistoryTicketType {
  companion object : BuilderFactory<ProductHistoryTicketBuilder> {
    val type: ObjectType =
      ObjectType
        .Builder("ProductHistoryTicket")
        .interfaces(listOf(ProductHistoryType.type))
        .build()

    /**
     * Each call returns a new builder bound to the given adapters, so callers never share builder
     * state.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductHistoryTicketBuilder {
      return ProductHistoryTicketBuilder(
        customScalarAdapters = customScalarAdapters,
      )
    }
  }
}
