/*
 * Declares an object type named IPriceWithVatInfoAndNet, setting no fields, interfaces or key
 * fields, and lets the companion act as a BuilderFactory that returns a new PriceWithVatInfoAndNet
 * for each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class PriceWithVatInfoAndNetType {
  public companion object : BuilderFactory<PriceWithVatInfoAndNet> {
    public val definition: ObjectType = ObjectType.Builder("IPriceWithVatInfoAndNet").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PriceWithVatInfoAndNet =
        PriceWithVatInfoAndNet(customScalarAdapters = customScalarAdapters)
  }
}
