/*
 * Declares the GraphQL object type AdditionalZonesNeededForTripResult_v2 by name alone, and its
 * companion is the BuilderFactory that returns a new AdditionalZonesNeededForTripResult, bound to
 * the caller's scalar adapters, on each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class AdditionalZonesNeededForTripResultV2Type {
  public companion object : BuilderFactory<AdditionalZonesNeededForTripResult> {
    public val definition: ObjectType = ObjectType.Builder("AdditionalZonesNeededForTripResult_v2").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AdditionalZonesNeededForTripResult =
        AdditionalZonesNeededForTripResult(customScalarAdapters = customScalarAdapters)
  }
}
