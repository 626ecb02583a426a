/*
 * Names the GraphQL object type "DemandResponsiveTransport_Traveller" and lets its companion
 * create TravellerInput builders for a given set of custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class DemandResponsiveTransportTraveller {
    companion object : BuilderFactory<TravellerInput> {
        /**
         * The underscore belongs to the schema name, while the Kotlin class name drops it.
         */
        val type = ObjectType.Builder("DemandResponsiveTransport_Traveller").build()

        /**
         * Returns a new builder on every call.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TravellerInput {
            return TravellerInput(
                customScalarAdapters,
            )
        }
    }
}
