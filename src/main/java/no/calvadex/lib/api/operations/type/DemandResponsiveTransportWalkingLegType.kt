/*
 * Describes the GraphQL object type DemandResponsiveTransport_WalkingLeg, declared as implementing
 * the interface held in DemandResponsiveTransportLegType.type. Its companion BuilderFactory
 * creates WalkingLegInput builders from the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTransportWalkingLegType {
    companion object : BuilderFactory<WalkingLegInput> {
        val schemaType: ObjectType =
            ObjectType.Builder("DemandResponsiveTransport_WalkingLeg")
                .interfaces(
                    listOf(
                        DemandResponsiveTransportLegType.type,
                    ),
                ).build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): WalkingLegInput = WalkingLegInput(customScalarAdapters)
    }
}
