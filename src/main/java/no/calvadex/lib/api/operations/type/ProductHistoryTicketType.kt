package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductHistoryTicketType {
  companion object : q_2<ProductHistoryTicketBuilder> {
    /**
     * Registered as "ProductHistoryTicket" together with ProductHistoryType.type.
     */
    val type: F0_2 =
      F0_2
        .a_2("ProductHistoryTicket")
        .d(listOf(ProductHistoryType.type))
        .a()

    /**
     * Every call returns a new builder bound to the given adapters.
     */
    override fun a(customScalarAdapters: K_2): ProductHistoryTicketBuilder {
      return ProductHistoryTicketBuilder(
        customScalarAdapters = customScalarAdapters,
      )
    }
  }
}
