/*
 * Describes the DemandResponsiveTransport_Place object type, and its companion serves as the
 * BuilderFactory that supplies DemandResponsiveTransportPlaceQuery builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class DemandResponsiveTransportPlaceType {
  public companion object : BuilderFactory<DemandResponsiveTransportPlaceQuery> {
    /**
     * The name string is used as written, underscore included, so changing it changes which type
     * this descriptor names.
     */
    public val type: ObjectType = ObjectType.Builder("DemandResponsiveTransport_Place").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportPlaceQuery =
        DemandResponsiveTransportPlaceQuery(customScalarAdapters)
  }
}
