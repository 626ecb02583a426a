package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ProductPriceVatInformationType {
  companion object : BuilderFactory<ProductPriceVatInformationType2> {
    /**
     * Returns a fresh ProductPriceVatInformationType2 on every call. Nothing is cached.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        ProductPriceVatInformationType2 = ProductPriceVatInformationType2(customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("ProductPriceVatInformation").build()
  }
}
