package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class AdditionalZonesNeededForTripResultV2Type {
  public companion object : q_2<AdditionalZonesNeededForTripResult> {
    /**
     * The name ends in lowercase "_v2" while the class uses "V2", so the string is not the class
     * name.
     */
    public val definition: F0_2 = F0_2.a_2("AdditionalZonesNeededForTripResult_v2").a()

    public override fun a(customScalarAdapters: K_2): AdditionalZonesNeededForTripResult =
        AdditionalZonesNeededForTripResult(customScalarAdapters = customScalarAdapters)
  }
}
