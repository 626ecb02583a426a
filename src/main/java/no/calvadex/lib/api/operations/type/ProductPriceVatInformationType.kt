package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class ProductPriceVatInformationType {
  companion object : q_2<ProductPriceVatInformationType2> {
    /**
     * Returns a fresh ProductPriceVatInformationType2 on every call. Nothing is cached.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters):
        ProductPriceVatInformationType2 = ProductPriceVatInformationType2(customScalarAdapters)

    val type: F0_2 = F0_2.a_2("ProductPriceVatInformation").a()
  }
}
