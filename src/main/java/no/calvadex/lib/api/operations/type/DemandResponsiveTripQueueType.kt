/*
 * The companion acts as a BuilderFactory that creates a TripQueueBuilder with the given scalar
 * adapters and exposes this type's descriptor.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTripQueueType {
  companion object : BuilderFactory<TripQueueBuilder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TripQueueBuilder =
        TripQueueBuilder(customScalarAdapters)

    /**
     * The descriptor declares nothing beyond its name.
     */
    val type = ObjectType.Builder("DemandResponsiveTransport_TripQueue")
        .build()
  }
}
