package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductHistoryTicketV2Type {

  companion object : q_2<ProductHistoryTicketBuilder2> {
    /**
     * The name given to a_2 is "ProductHistoryTicket_v2", not the class name, so renaming this
     * class leaves it unchanged.
     */
    val type: F0_2 = F0_2.a_2("ProductHistoryTicket_v2")
        .d(
            listOf(ProductHistoryType.type)
        )
        .a()

    override fun a(customScalarAdapters: K_2): ProductHistoryTicketBuilder2 = ProductHistoryTicketBuilder2(customScalarAdapters)
  }
}
