/*
 * Exposes the GraphQL object type ProductCategoryGroup and, through its companion's
 * BuilderFactory, creates ProductCategoryGroupBuilder instances for the given custom scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class ProductCategoryGroupType {
  public companion object : BuilderFactory<ProductCategoryGroupBuilder> {
    public val type: ObjectType = ObjectType.Builder("ProductCategoryGroup").build()

    /**
     * Returns a fresh builder on every call, tied to the adapters passed in.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductCategoryGroupBuilder =
        ProductCategoryGroupBuilder(customScalarAdapters)
  }
}
