/*
 * Holds the single ObjectType named Product, built once in the companion, which also acts as the
 * BuilderFactory creating ProductBuilder instances with the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ProductType {
  companion object : BuilderFactory<ProductBuilder> {
    private val productType = ObjectType.Builder("Product").build()

    val type: ObjectType
        get() = productType

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductBuilder = ProductBuilder(customScalarAdapters)
  }
}
