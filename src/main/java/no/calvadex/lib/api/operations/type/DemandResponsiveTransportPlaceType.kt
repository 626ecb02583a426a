package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class DemandResponsiveTransportPlaceType {
  public companion object : q_2<DemandResponsiveTransportPlaceQuery> {
    /**
     * The name keeps its underscore, which the Kotlin class name drops; do not derive it.
     */
    public val type: F0_2 = F0_2.a_2("DemandResponsiveTransport_Place").a()

    public override fun a(customScalarAdapters: K_2): DemandResponsiveTransportPlaceQuery =
        DemandResponsiveTransportPlaceQuery(customScalarAdapters)
  }
}
