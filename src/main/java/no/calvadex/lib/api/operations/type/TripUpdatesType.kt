/*
 * Names the GraphQL object type DemandResponsiveTransport_TripUpdates and, through its
 * BuilderFactory companion, creates a DemandResponsiveTripUpdatesBuilder for whichever custom
 * scalar adapters newBuilder receives.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class TripUpdatesType {
    public companion object : BuilderFactory<DemandResponsiveTripUpdatesBuilder> {
        public val type: ObjectType =
            ObjectType.Builder("DemandResponsiveTransport_TripUpdates").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
                DemandResponsiveTripUpdatesBuilder =
            DemandResponsiveTripUpdatesBuilder(customScalarAdapters)
    }
}
