/*
 * Exposes the ProductText object type, and a factory that creates a ProductText builder bound to
 * the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ProductTextFragment {
  public companion object : BuilderFactory<ProductText> {
    /**
     * Built once when the companion initialises, with only the type name set.
     */
    public val type: ObjectType = ObjectType.Builder("ProductText").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductText =
        ProductText(customScalarAdapters)
  }
}
