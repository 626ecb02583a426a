package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductAreaTicketProductDetails {
    companion object Companion : q_2<ProductAreaTicketAdapter> {
        val type: F0_2 = com.apollographql.apollo.api.F0_2.a_2("ProductAreaTicketProductDetails").a()

        /**
         * Builds a new ProductAreaTicketAdapter on each call, passing customScalarAdapters through
         * unchanged.
         */
        override fun a(customScalarAdapters: K_2): ProductAreaTicketAdapter {
            return ProductAreaTicketAdapter(customScalarAdapters)
        }
    }
}
