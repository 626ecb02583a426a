/*
 * Exposes the GraphQL interface type "ProductBasePrice" from a companion object that also serves
 * as the builder factory, creating a ProductDetailBuilder from the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.InterfaceType

public class ProductBasePriceType {
  public companion object : BuilderFactory<ProductDetailBuilder> {
    public val type: InterfaceType = InterfaceType.Builder("ProductBasePrice").build()

    /**
     * Each call creates a new builder, so no builder state is shared between callers.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductDetailBuilder {
        return ProductDetailBuilder(customScalarAdapters)
    }
  }
}
