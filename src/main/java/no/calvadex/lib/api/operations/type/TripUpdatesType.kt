package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class TripUpdatesType {
    public companion object : q_2<DemandResponsiveTripUpdatesBuilder> {
        /**
         * The name string keeps the DemandResponsiveTransport_ prefix that the class and builder
         * names drop.
         */
        public val type: F0_2 =
            F0_2.a_2("DemandResponsiveTransport_TripUpdates").a()

        public override fun a(customScalarAdapters: K_2):
                DemandResponsiveTripUpdatesBuilder =
            DemandResponsiveTripUpdatesBuilder(customScalarAdapters)
    }
}
