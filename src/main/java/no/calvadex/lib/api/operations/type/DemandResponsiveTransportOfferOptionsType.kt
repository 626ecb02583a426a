/*
 * Exposes the GraphQL object type DemandResponsiveTransport_OfferOptions as schemaType, and its
 * companion BuilderFactory creates OfferOptionsInput builders from the given custom scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DemandResponsiveTransportOfferOptionsType {
    companion object : BuilderFactory<OfferOptionsInput> {
        val schemaType: ObjectType =
            ObjectType.Builder("DemandResponsiveTransport_OfferOptions").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OfferOptionsInput = OfferOptionsInput(customScalarAdapters)
    }
}
