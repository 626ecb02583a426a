/*
 * Converts a trip search result between JSON and TripPlanFragment for Apollo.
 * TripSearchResultAdapter reads the top-level keys by name and passes each element of "trips" to
 * TripEntryAdapter through a buffered object wrapper. TripEntryAdapter reads __typename, rewinds,
 * and lets TripFragmentAdapters.TripFragmentAdapter parse the rest of the same trip object.
 * Writing follows the same nesting and emits every field in a fixed order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TripSearchAdapters {
    /**
     * Reads a trip's __typename, then hands the same object to TripFragmentAdapters.TripFragmentAdapter for the
     * fragment fields, so the reader must be able to rewind.
     */
    object TripEntryAdapter : Adapter<TripPlanFragment.Trip> {
        /**
         * Only __typename is matched here; the fragment adapter reads the trip's other keys after
         * the rewind.
         */
        val responseNames: List<String> = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripPlanFragment.Trip {
            var typename_s: String? = null
            while (true) {
                // A result of 0 means __typename; any other result ends the scan before the
                // rewind.
                when (reader.selectName(responseNames)) {
                    0 -> typename_s = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read again from the start of the object
            reader.rewind()
            val tripFragment = TripFragmentAdapters.TripFragmentAdapter.fromJson(reader, customScalarAdapters)
            // A trip without __typename raises a missing-field error instead of producing a value.
            return TripPlanFragment.Trip(
                    __typename = typename_s ?: missingField(reader, "__typename"),
                    tripFragment = tripFragment
            )
        }

        /**
         * Writes no object braces itself; the obj wrapper in TripSearchResultAdapter opens and
         * closes the object around __typename and the fragment fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripPlanFragment.Trip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TripFragmentAdapters.TripFragmentAdapter.toJson(
                    writer, customScalarAdapters, value.tripFragment)
        }
    }

    object TripSearchResultAdapter : Adapter<TripPlanFragment> {
        /**
         * Positions in this list are the branch numbers used in fromJson, so reordering it changes
         * which variable each key fills.
         */
        val responseNames: List<String> = listOf(
                "nextCursor",
                "previousCursor",
                "trips",
                "encodedSearchArguments",
                "hasMultipleCancellations"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripPlanFragment {
            var nextCursor: String? = null
            var previousCursor: String? = null
            var trips: List<TripPlanFragment.Trip>? = null
            var encodedSearchArguments: String? = null
            var hasMultipleCancellations: Boolean? = null
            // The label lets else leave the while loop from inside the when.
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> nextCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> previousCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each trip object so that TripEntryAdapter can rewind it,
                    // and list() applies this to every element of the JSON array.
                    2 -> trips = TripEntryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    3 -> encodedSearchArguments = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> hasMultipleCancellations = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // nextCursor and previousCursor may stay null, but a response that lacks trips,
            // encodedSearchArguments or hasMultipleCancellations raises a missing-field error; for
            // example {"trips":[],"encodedSearchArguments":"x","hasMultipleCancellations":false}
            // yields an empty trip list with both cursors null.
            return TripPlanFragment(
                    nextCursor = nextCursor,
                    previousCursor = previousCursor,
                    trips = trips ?: missingField(reader, "trips"),
                    encodedSearchArguments = encodedSearchArguments
                            ?: missingField(reader, "encodedSearchArguments"),
                    hasMultipleCancellations = hasMultipleCancellations
                            ?: missingField(reader, "hasMultipleCancellations")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripPlanFragment) {
            writer.name("nextCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextCursor)
            writer.name("previousCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.previousCursor)
            writer.name("trips")
            // Uses the same buffered list wrapper as fromJson, so each trip is written as its own
            // object.
            TripEntryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.trips)
            writer.name("encodedSearchArguments")
            StringAdapter.toJson(writer, customScalarAdapters, value.encodedSearchArguments)
            writer.name("hasMultipleCancellations")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMultipleCancellations)
        }
    }
}
