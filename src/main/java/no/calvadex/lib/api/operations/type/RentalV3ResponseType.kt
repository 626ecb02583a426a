package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

public class RentalV3ResponseType {
  public companion object : q_2<MutationResponseAdapter> {
    /**
     * Reads the type values of VehicleRentalV3Type and LegacyNoticeAdapters, so both companions
     * are initialized before this one completes.
     */
    public val type: T0_2 = T0_2("RentalV3Response", VehicleRentalV3Type.type,
        LegacyNoticeAdapters.type)

    public override fun a(customScalarAdapters: K_2): MutationResponseAdapter =
        MutationResponseAdapter(customScalarAdapters = customScalarAdapters)
  }
}
