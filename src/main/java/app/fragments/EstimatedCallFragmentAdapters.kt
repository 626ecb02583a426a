/*
 * Converts estimated-call JSON into EstimatedCallFragment and back. One adapter handles the outer
 * object and two handle the nested departureTime and situations objects. The outer fromJson walks
 * the object's keys and hands each nested value to the matching nested adapter wrapped with
 * obj(true), then builds the fragment once the loop ends. Each nested adapter first picks out
 * __typename, rewinds to the start of its object, and lets a separate fragment adapter read the
 * same keys, so the buffered wrapper must stay around it. Every toJson writes keys in
 * RESPONSE_NAMES order and leaves opening and closing the object to its caller.
 */
package app.fragments

import app.api.adapters.StringEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import fragments.EstimatedCallFragment
import no.calvadex.lib.api.operations.type.TransitState

object EstimatedCallFragmentAdapters {
    object ServiceJourneyAdapter : Adapter<EstimatedCallFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            // Every field starts null so a key absent from the JSON can be told apart from one
            // that was read; all but transportSubMode are required when the fragment is built.
            var serviceJourneyId: String? = null
            var operatingDate: String? = null
            var departureTime: EstimatedCallFragment.DepartureTime? = null
            var situations: List<EstimatedCallFragment.Situation>? = null
            var state: TransitState? = null
            var transportSubMode: String? = null
            // selectName gives the position of the next key in RESPONSE_NAMES, so key "state"
            // yields 4 and goes to StringEnumAdapter; any other result ends the loop and with it
            // the reading of this object.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> serviceJourneyId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> operatingDate = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) wraps the nested object in a buffered reader, which the rewind
                    // inside ServiceJourneyRefAdapter needs.
                    2 -> departureTime = ServiceJourneyRefAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    // Each element of the situations array gets its own buffered object, so
                    // ServiceJourneyTypeAdapter can rewind every element separately.
                    3 -> situations = ServiceJourneyTypeAdapter.obj(
                        true
                    ).list().fromJson(reader, customScalarAdapters)
                    4 -> state = StringEnumAdapter.fromJson(reader, customScalarAdapters)
                    // transportSubMode may be JSON null or absent, and it is the only field left
                    // nullable in the result.
                    5 -> transportSubMode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField throws for a required field still null, naming it, so a response
            // lacking operatingDate fails here instead of yielding a partial fragment.
            EstimatedCallFragment(
                serviceJourneyId = serviceJourneyId ?: missingField(
                    reader,
                    "serviceJourneyId"
                ),
                operatingDate = operatingDate ?: missingField(reader, "operatingDate"),
                departureTime = departureTime ?: missingField(reader, "departureTime"),
                situations = situations ?: missingField(reader, "situations"),
                state = state ?: missingField(reader, "state"),
                transportSubMode = transportSubMode,
            )
        }

        /**
         * Only name/value pairs are written here; the surrounding object is opened and closed by
         * whoever calls this, such as an obj wrapper.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EstimatedCallFragment
        ) {
            writer.name("serviceJourneyId")
            StringAdapter.toJson(writer, customScalarAdapters, value.serviceJourneyId)
            writer.name("operatingDate")
            StringAdapter.toJson(writer, customScalarAdapters, value.operatingDate)
            writer.name("departureTime")
            // The same buffered wrapper as in fromJson opens and closes the nested object around
            // the fragment's keys.
            ServiceJourneyRefAdapter.obj(
                true
            ).toJson(writer, customScalarAdapters, value.departureTime)
            writer.name("situations")
            ServiceJourneyTypeAdapter.obj(
                true
            ).list().toJson(writer, customScalarAdapters, value.situations)
            writer.name("state")
            StringEnumAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("transportSubMode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.transportSubMode)
        }

        /**
         * The index of each name is the branch number matched in fromJson, so inserting a name
         * shifts every branch after it.
         */
        val RESPONSE_NAMES: List<String> =
            listOf(
                "serviceJourneyId",
                "operatingDate",
                "departureTime",
                "situations",
                "state",
                "transportSubMode"
            )
    }

    /**
     * Reads a departureTime object as its __typename plus a fragment that
     * TransitTimeFragmentAdapter parses from the very same keys.
     */
    object ServiceJourneyRefAdapter : Adapter<EstimatedCallFragment.DepartureTime> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            var typename: String? = null
            // The loop runs only while selectName reports index 0, the single __typename entry;
            // any other result stops it, and typename stays null if the key never came.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The fragment reads its fields from the start of the object again
            reader.rewind()
            // The fragment adapter gets this same reader, back at the first key, so it can pick
            // out its own fields from the whole object.
            val fragment = TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(this, customScalarAdapters)

            EstimatedCallFragment.DepartureTime(
                __typename = typename ?: missingField(reader, "__typename"),
                transitTimeFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EstimatedCallFragment.DepartureTime
        ) {
            // The typename goes first, then the fragment adds its keys into the same object,
            // mirroring how fromJson reads both from one object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TransitTimeAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters, value.transitTimeFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Same pattern as ServiceJourneyRefAdapter, applied to one element of situations, with
     * SituationAdapter.Adapter reading the fragment.
     */
    object ServiceJourneyTypeAdapter : Adapter<EstimatedCallFragment.Situation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The fragment reads its fields from the start of the object again
            reader.rewind()
            val fragments = SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

            EstimatedCallFragment.Situation(
                __typename = typename ?: missingField(reader, "__typename"),
                situationFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EstimatedCallFragment.Situation
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.situationFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
