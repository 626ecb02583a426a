package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductPriceFixedType {
    companion object : q_2<ProductPriceFixedBuilder> {
        override fun a(customScalarAdapters: K_2): ProductPriceFixedBuilder = ProductPriceFixedBuilder(customScalarAdapters)

        /**
         * Unlike the sibling types here, this definition also includes ProductBasePriceType.type,
         * passed through d().
         */
        val type: F0_2 = F0_2.a_2("""ProductPriceFixed""").d(listOf(ProductBasePriceType.type)).a()
    }
}
