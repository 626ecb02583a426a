/*
 * The companion describes the schema object type AdditionalZoneOffer_v2, built once when the
 * companion initialises, and as a BuilderFactory makes a new AdditionalZoneOfferQuery from the
 * passed CustomScalarAdapters on each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class AdditionalZoneOfferType {
    public companion object : BuilderFactory<AdditionalZoneOfferQuery> {
        public val type: ObjectType = ObjectType.Builder("AdditionalZoneOffer_v2").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AdditionalZoneOfferQuery =
            AdditionalZoneOfferQuery(customScalarAdapters)
    }
}
