/*
 * Companion BuilderFactory for ProductPriceVatInformationBuilder, paired with the schema
 * ObjectType "ProductPriceVatInformation"; newBuilder and type do not depend on each other.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ProductPriceVatInformationType {
  companion object : BuilderFactory<ProductPriceVatInformationBuilder> {
    /**
     * Returns a fresh ProductPriceVatInformationBuilder on every call. Nothing is cached.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        ProductPriceVatInformationBuilder = ProductPriceVatInformationBuilder(customScalarAdapters)

    /**
     * Built once, when the companion object is initialized, so every read returns the same
     * instance.
     */
    val type: ObjectType = ObjectType.Builder("ProductPriceVatInformation").build()
  }
}
