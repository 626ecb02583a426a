/*
 * Declares the RentalV3Response union over the types held by VehicleRentalV3Type and
 * LegacyNoticeType, with a companion BuilderFactory that returns a new MutationResponseAdapter,
 * bound to the caller's adapters, per newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class RentalV3ResponseType {
  public companion object : BuilderFactory<MutationResponseAdapter> {
    public val type: UnionType = UnionType("RentalV3Response", VehicleRentalV3Type.type,
        LegacyNoticeType.type)

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MutationResponseAdapter =
        MutationResponseAdapter(customScalarAdapters = customScalarAdapters)
  }
}
