/*
 * Turns the ActiveTripQuery response into its data classes and back. ActiveDemandTripAdapter
 * handles the top-level object, whose single field may be null, and passes the trip object to
 * TripDataAdapter through a buffered, nullable wrapper. TripDataAdapter reads __typename, rewinds
 * the buffered object and lets the shared JourneyAdapters.TripAdapter fragment read all the trip
 * fields from the start.
 */
package app.graphql.adapters

import app.fragments.JourneyAdapters
import app.graphql.ActiveTripQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Response adapters for ActiveTripQuery; the active trip may be null.
 */
internal object ActiveTripData {

    object ActiveDemandTripAdapter : Adapter<ActiveTripQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("activeDemandResponsiveTransportTrip")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveTripQuery.Data {
            var trip: ActiveTripQuery.ActiveDemandResponsiveTransportTrip? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the trip object so that TripDataAdapter can rewind it, and
                    // nullable() lets a JSON null become a null trip instead of failing.
                    0    -> trip = TripDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // An absent key is not an error here: trip stays null, so a response without the key
            // reads the same as one holding null.
            return ActiveTripQuery.Data(trip)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveTripQuery.Data) {
            writer.name("activeDemandResponsiveTransportTrip")
            TripDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeDemandResponsiveTransportTrip)
        }
    }

    object TripDataAdapter : Adapter<ActiveTripQuery.ActiveDemandResponsiveTransportTrip> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveTripQuery.ActiveDemandResponsiveTransportTrip {
            var typename: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // The fragment adapter reads the same object again from the start
            reader.rewind()
            val trip = JourneyAdapters.TripAdapter.fromJson(reader, customScalarAdapters)
            // The check comes after the fragment read, so a missing __typename fails the trip only
            // once TripAdapter has already consumed the object.
            if (typename == null) missingField(reader, "__typename")
            return ActiveTripQuery.ActiveDemandResponsiveTransportTrip(typename, trip)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveTripQuery.ActiveDemandResponsiveTransportTrip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, with no
            // nested name, which is the flat layout fromJson reads back.
            JourneyAdapters.TripAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportTrip)
        }
    }
}
