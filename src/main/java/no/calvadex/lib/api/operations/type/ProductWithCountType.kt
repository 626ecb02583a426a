package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductWithCountType {
    companion object : q_2<ProductWithCountBuilder> {
        override fun a(customScalarAdapters: K_2): ProductWithCountBuilder = ProductWithCountBuilder(customScalarAdapters)

        /**
         * Defined from the ProductWithCount name alone, with no other types listed.
         */
        val type: F0_2 = F0_2.a_2("""ProductWithCount""").a()
    }
}
