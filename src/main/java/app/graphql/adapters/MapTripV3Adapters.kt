/*
 * Reads and writes the map trip v3 query result through three nested adapters. The root reads
 * planTrip_v3, that node reads the trips list, and each trip captures __typename before rewinding
 * so the shared route fragment adapter can read the same object. Each list element is wrapped with
 * obj(true) so the trip object is buffered and can be replayed. Required fields are checked after
 * reading, and missingField throws when one is absent.
 */
package app.graphql.adapters

import app.fragments.MapTripFragmentAdapters
import app.graphql.MapTripV3Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object MapTripV3Adapters {
    /**
     * JSON Response Adapter for MapTripV3Query.Data
     */
    object PlanTripRootAdapter : Adapter<MapTripV3Query.Data> {
        /**
         * selectName returns the index in this list, so 0 means planTrip_v3.
         */
        private val RESPONSE_NAMES = listOf("planTrip_v3")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapTripV3Query.Data {
            var planTripV3: MapTripV3Query.PlanTrip_v3? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> planTripV3 = TripsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a payload lacking planTrip_v3 never produces a Data with a
            // null field.
            if (planTripV3 == null) {
                missingField(reader, "planTrip_v3")
            }
            return MapTripV3Query.Data(planTripV3)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapTripV3Query.Data) {
            writer.name("planTrip_v3")
            TripsAdapter.obj().toJson(writer, customScalarAdapters, value.planTrip_v3)
        }
    }

    /**
     * JSON Response Adapter for MapTripV3Query.PlanTrip_v3
     */
    object TripsAdapter : Adapter<MapTripV3Query.PlanTrip_v3> {
        private val RESPONSE_NAMES = listOf("trips")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapTripV3Query.PlanTrip_v3 {
            var trips: List<MapTripV3Query.Trip>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Buffering each trip object is what makes the rewind in TripNodeAdapter
                        // possible, and two trips in the JSON give a two-element list in the same
                        // order.
                        val trip = TripNodeAdapter.obj(true)
                        trips = trip.list().fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            // An empty JSON array still sets trips to an empty list and passes this check. Only an
            // absent key fails.
            if (trips == null) {
                missingField(reader, "trips")
            }
            return MapTripV3Query.PlanTrip_v3(trips)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapTripV3Query.PlanTrip_v3) {
            writer.name("trips")
            val trip = TripNodeAdapter.obj(true)
            val mapTrip = trip.list()
            mapTrip.toJson(writer, customScalarAdapters, value.trips)
        }
    }

    object TripNodeAdapter : Adapter<MapTripV3Query.Trip> {
        private val RESPONSE_NAMES = listOf("__typename")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapTripV3Query.Trip {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds to the start of the buffered trip so the route fragment reads every field
            // from the beginning, __typename included.
            reader.rewind()
            val mapTripFragment = MapTripFragmentAdapters.RouteAdapter.fromJson(reader, customScalarAdapters)
            // This is checked only after the fragment read, so a fragment error is reported first.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return MapTripV3Query.Trip(
                typename,
                mapTripFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapTripV3Query.Trip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same trip object after __typename.
            MapTripFragmentAdapters.RouteAdapter.toJson(writer, customScalarAdapters, value.mapTripFragment)
        }
    }
}
