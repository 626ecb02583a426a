/*
 * Converts the DemandResponsiveTransportOfferQuery response between JSON and its Data classes.
 * DemandResponsiveOfferFieldAdapter handles the top-level object and hands the offer object to
 * OfferItemAdapter, wrapped as buffered and nullable. OfferItemAdapter reads __typename, rewinds,
 * and lets JourneyAdapters.TripAdapter read the trip fragment from the same object. Writing
 * follows the same path, with the fragment's fields written flat beside __typename.
 */
package app.graphql.adapters

import app.fragments.JourneyAdapters
import app.graphql.DemandResponsiveTransportOfferQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DemandResponsiveOfferData {
    object DemandResponsiveOfferFieldAdapter : Adapter<DemandResponsiveTransportOfferQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DemandResponsiveTransportOfferQuery.Data {
            var offer: DemandResponsiveTransportOfferQuery.DemandResponsiveTransportOffer? =
                null

            // The loop runs once for each occurrence of the only known key. The offer stays null
            // when the key never appears, and no missingField check follows because the field is
            // nullable.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the offer object so that OfferItemAdapter can rewind it, and
                // nullable() turns a JSON null into a null offer.
                offer =
                    OfferItemAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
            }
            return DemandResponsiveTransportOfferQuery.Data(
                demandResponsiveTransportOffer = offer
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandResponsiveTransportOfferQuery.Data
        ) {
            writer.name("demandResponsiveTransportOffer")
            OfferItemAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.demandResponsiveTransportOffer)
        }

        val RESPONSE_NAMES = listOf("demandResponsiveTransportOffer")
    }

    object OfferItemAdapter :
        Adapter<DemandResponsiveTransportOfferQuery.DemandResponsiveTransportOffer> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DemandResponsiveTransportOfferQuery.DemandResponsiveTransportOffer {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            val __typename_1 = __typename

            // The fragment reads its fields from the same object, so start over
            reader.rewind()
            // The trip is parsed before __typename is checked, so a missing typename is reported
            // only after TripAdapter has read the whole object.
            val trip = JourneyAdapters.TripAdapter.fromJson(reader, customScalarAdapters)
            if (__typename_1 == null) {
                missingField(reader, "__typename")
            }
            return DemandResponsiveTransportOfferQuery.DemandResponsiveTransportOffer(
                __typename = __typename_1,
                demandResponsiveTransportTrip = trip
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandResponsiveTransportOfferQuery.DemandResponsiveTransportOffer
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The trip's fields go into the same JSON object as __typename, not under a key of
            // their own.
            JourneyAdapters.TripAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTrip)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }
}
