/*
 * Holds the ObjectType for DemandResponsiveTransport_DefaultOffer, which is built once when the
 * companion initialises and is returned to every getType caller. As the BuilderFactory, the
 * companion creates a new DemandResponsiveTransportDefaultOfferAdapter on each newBuilder call,
 * passing the given scalar adapters through.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class DemandResponsiveTransportDefaultOfferType {
  public companion object : BuilderFactory<DemandResponsiveTransportDefaultOfferAdapter> {
    private val type: ObjectType =
        ObjectType.Builder("DemandResponsiveTransport_DefaultOffer").build()

    public fun getType(): ObjectType = type

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportDefaultOfferAdapter =
        DemandResponsiveTransportDefaultOfferAdapter(customScalarAdapters)
  }
}
