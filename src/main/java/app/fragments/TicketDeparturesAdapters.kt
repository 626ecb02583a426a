/*
 * Converts a quay-with-departures object and its departure entries between JSON and Kotlin, where
 * each object's own fields share one JSON object with a spread fragment's fields. Each fromJson
 * scans the fields it knows, rewinds to the start of that same object, and hands it to a fragment
 * adapter that reads it again. TicketDeparturesAdapter reads the departures array through
 * DepartureEntryAdapter, buffering each element so that the nested rewind works. toJson writes the
 * own fields first, then lets the fragment adapter append its fields to the same object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.fragments.DeparturesByLineAdapters.DepartureLineAdapter

object TicketDeparturesAdapters {

    object DepartureEntryAdapter : Adapter<QuayWithDeparturesFragment.Departure> {

        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayWithDeparturesFragment.Departure {
            var typename: String? = null

            // selectName returns the index of a listed name and skips fields that are not listed;
            // any other result means no listed field is left, which ends the loop.
            loop@ while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Without this rewind, DepartureLineAdapter would start after the fields already
            // consumed and miss them.
            reader.rewind()
            val departuresByLineFragment = DepartureLineAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename makes missingField throw, so no partial Departure is built.
            return QuayWithDeparturesFragment.Departure(
                typename ?: missingField(reader, "__typename"),
                departuresByLineFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuayWithDeparturesFragment.Departure) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written for the fragment: its fields land in the same object as
            // __typename.
            DepartureLineAdapter.toJson(writer, customScalarAdapters, value.departuresByLineFragment)
        }
    }
    object TicketDeparturesAdapter : Adapter<QuayWithDeparturesFragment> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "departures"
        )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayWithDeparturesFragment {
            var __typename: String? = null
            var departures: List<QuayWithDeparturesFragment.Departure>? = null

            loop@ while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each array element, so the rewind inside
                    // DepartureEntryAdapter can replay it; list() applies the adapter to every
                    // array item.
                    1 -> departures = DepartureEntryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment needs the whole object, including the fields the loop already read.
            reader.rewind()
            val quayFragment = FragmentAdapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
            return QuayWithDeparturesFragment(
                __typename ?: missingField(reader, "__typename"),
                departures ?: missingField(reader, "departures"),
                quayFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuayWithDeparturesFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("departures")
            DepartureEntryAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.departures)
            // The fragment adds its own fields into the same object without opening a new one.
            FragmentAdapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.quayFragment)
        }
    }
}
