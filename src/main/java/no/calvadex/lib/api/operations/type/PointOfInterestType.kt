package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class PointOfInterestType {
  public companion object : q_2<PointOfInterestBuilder> {
    public val type: F0_2 = F0_2.a_2("PointOfInterest").a()

    /**
     * Returns a new PointOfInterestBuilder on each call, bound to the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): PointOfInterestBuilder =
        PointOfInterestBuilder(customScalarAdapters)
  }
}
