/*
 * Exposes the ProductExtraFilter object type, with no interfaces, and a factory whose newBuilder
 * creates a ProductExtraFilterFields builder bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ProductExtraFilterType {
  public companion object : BuilderFactory<ProductExtraFilterFields> {
    public val type: ObjectType = ObjectType.Builder("ProductExtraFilter").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductExtraFilterFields =
        ProductExtraFilterFields(customScalarAdapters)
  }
}
