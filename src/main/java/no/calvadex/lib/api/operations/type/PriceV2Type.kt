/*
 * Declares the Price_v2 object type by name only; the companion is a BuilderFactory that hands out
 * a new PriceV2Builder, tied to the given adapters, on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class PriceV2Type {
  public companion object : BuilderFactory<PriceV2Builder> {
    public val definition: ObjectType = ObjectType.Builder("Price_v2").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PriceV2Builder =
        PriceV2Builder(customScalarAdapters = customScalarAdapters)
  }
}
