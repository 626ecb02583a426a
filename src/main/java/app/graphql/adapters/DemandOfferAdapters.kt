/*
 * Parses and writes the response of the query that refreshes a demand-responsive transport offer.
 * DemandOfferDataAdapter reads the top-level refreshDemandResponsiveTransportOffer field, which
 * may be null, and passes a non-null object to DemandOfferAdapter through a buffered obj wrapper.
 * DemandOfferAdapter reads __typename, rewinds, and gives the whole object to TripAdapter.
 * TripAdapter builds the DemandResponsiveTransportTrip fragment from the same fields. Writing
 * mirrors this, putting __typename and the fragment's fields into one JSON object.
 */
package app.graphql.adapters

import app.fragments.DemandResponsiveTransportTrip
import app.fragments.JourneyAdapters.TripAdapter
import app.graphql.RefreshDemandResponsiveTransportOfferQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DemandOfferAdapters {

    object DemandOfferDataAdapter : Adapter<RefreshDemandResponsiveTransportOfferQuery.Data> {

        val RESPONSE_NAMES = listOf("refreshDemandResponsiveTransportOffer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshDemandResponsiveTransportOfferQuery.Data {
            var mThings: RefreshDemandResponsiveTransportOfferQuery.RefreshDemandResponsiveTransportOffer? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets a JSON null pass through as a null offer without calling
                    // DemandOfferAdapter. An absent field also leaves mThings null, because Data
                    // takes it without a missingField check.
                    0 -> mThings =
                        DemandOfferAdapter.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return RefreshDemandResponsiveTransportOfferQuery.Data(
                refreshDemandResponsiveTransportOffer = mThings,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,  value: RefreshDemandResponsiveTransportOfferQuery.Data) {
            writer.name("refreshDemandResponsiveTransportOffer")
            DemandOfferAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.refreshDemandResponsiveTransportOffer)

        }
    }

    object DemandOfferAdapter : Adapter<RefreshDemandResponsiveTransportOfferQuery.RefreshDemandResponsiveTransportOffer> {

        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshDemandResponsiveTransportOfferQuery.RefreshDemandResponsiveTransportOffer {
            var mTypename: String? = null

            // Only __typename is taken in this pass; the fragment fields are read in the second
            // pass after the rewind.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> mTypename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The same object is read again for the fragment fields
            reader.rewind()
            // TripAdapter reads from the start of the object. The rewind above works only because
            // DemandOfferDataAdapter wraps this adapter with obj(true).
            val mJourney: DemandResponsiveTransportTrip = TripAdapter.fromJson(reader, customScalarAdapters)

            // __typename is required, whereas the trip is whatever TripAdapter returned.
            return RefreshDemandResponsiveTransportOfferQuery.RefreshDemandResponsiveTransportOffer(
                __typename = mTypename ?: missingField(reader, "__typename"),
                demandResponsiveTransportTrip = mJourney
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshDemandResponsiveTransportOfferQuery.RefreshDemandResponsiveTransportOffer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TripAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTrip)
        }
    }

}
