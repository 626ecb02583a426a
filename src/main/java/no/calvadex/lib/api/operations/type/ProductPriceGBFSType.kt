/*
 * Declares the ProductPriceGBFS object type as implementing the interface type held by
 * ProductBasePriceType, and, as a builder factory, creates ProductPriceGbfs builders for the given
 * custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ProductPriceGBFSType {
  public companion object : BuilderFactory<ProductPriceGbfs> {
    public val type: ObjectType =
        ObjectType.Builder("ProductPriceGBFS").interfaces(listOf(
        ProductBasePriceType.type)).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductPriceGbfs =
        ProductPriceGbfs(customScalarAdapters)
  }
}
