/*
 * Converts a line-favourite record (LineFavouriteFragment) between JSON and Kotlin.
 * StopPlaceAdapter handles the outer object and hands its departures array and line object to
 * PlaceRefAdapter and LineRefAdapter, each wrapped in a buffering obj(true). Those two adapters
 * read __typename, rewind the buffered object and pass it whole to a fragment adapter, so each
 * result pairs a type name with a parsed fragment. On write, the type name and the fragment's
 * fields go into the same JSON object, because the wrapper opens and closes that object, not these
 * adapters.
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

object DeparturesAdapters {

    /**
     * Each departure object is read twice. This adapter reads only __typename, then
     * EstimatedCallFragmentAdapters.ServiceJourneyAdapter reads the same object again for the fragment's fields. The rewind only
     * works because every caller wraps this adapter with obj(true), which buffers the object
     * first.
     */
    object PlaceRefAdapter : Adapter<LineFavouriteFragment.Departure> {
        /**
         * Only __typename is selected here; every other field is left for the fragment adapter
         * that reads after the rewind.
         */
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LineFavouriteFragment.Departure {
            var typename: String? = null

            // Read typename
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // The fragment adapter starts again at the first field of the same object, so it meets
            // __typename again along with its own fields.
            val estimatedCall = EstimatedCallFragmentAdapters.ServiceJourneyAdapter.fromJson(
                reader,
                customScalarAdapters
            )

            // The __typename check runs after the fragment parse, so an object without __typename
            // is fully parsed before missingField raises the error.
            return LineFavouriteFragment.Departure(
                __typename = typename ?: missingField(reader, "__typename"),
                estimatedCallFragment = estimatedCall
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LineFavouriteFragment.Departure
        ) {
            // Writes __typename first, then lets the fragment adapter add its fields to the same
            // open object, which flattens both parts into one JSON object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EstimatedCallFragmentAdapters.ServiceJourneyAdapter.toJson(
                writer,
                customScalarAdapters,
                value.estimatedCallFragment
            )
        }
    }

    /**
     * Uses the same read-twice scheme as PlaceRefAdapter, applied to the single line object; its
     * rewind also depends on the obj(true) wrapper that StopPlaceAdapter puts around it.
     */
    object LineRefAdapter : Adapter<LineFavouriteFragment.Line> {
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LineFavouriteFragment.Line {
            var typename: String? = null

            // Read typename
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // DepartureAdapter receives the reader at the start of the line object, and its result
            // becomes lineFragment.
            val departure = ResponseAdapters.DepartureAdapter.fromJson(
                reader,
                customScalarAdapters
            )

            return LineFavouriteFragment.Line(
                __typename = typename ?: missingField(reader, "__typename"),
                lineFragment = departure
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LineFavouriteFragment.Line
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename inside the single object that the obj(true)
            // wrapper opened.
            ResponseAdapters.DepartureAdapter.toJson(
                writer,
                customScalarAdapters,
                value.lineFragment
            )

        }
    }

    object StopPlaceAdapter : Adapter<LineFavouriteFragment> {
        /**
         * Positions 0 to 4 in this list are the branch numbers in the when below.
         */
        val responseNames: List<String> =
            listOf("departures", "line", "stopPlaceId", "quayId", "isActive")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LineFavouriteFragment {
            var departures: List<LineFavouriteFragment.Departure>? = null
            var line: LineFavouriteFragment.Line? = null
            var stopPlaceId: String? = null
            var quayId: String? = null
            var isActive: Boolean? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers each array element whole before PlaceRefAdapter sees it,
                    // which is what allows that adapter to rewind; list() collects the results in
                    // array order.
                    0 -> departures =
                        PlaceRefAdapter.obj(true).list()
                            .fromJson(reader, customScalarAdapters)

                    1 -> line =
                        LineRefAdapter.obj(true)
                            .fromJson(reader, customScalarAdapters)

                    // NullableStringAdapter accepts a JSON null here, whereas quayId below uses
                    // StringAdapter, which does not take a null.
                    2 -> stopPlaceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> quayId = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // stopPlaceId is optional; the other fields are required
            return LineFavouriteFragment(
                departures = departures ?: missingField(reader, "departures"),
                line = line ?: missingField(reader, "line"),
                stopPlaceId = stopPlaceId,
                quayId = quayId ?: missingField(reader, "quayId"),
                isActive = isActive ?: missingField(reader, "isActive")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LineFavouriteFragment
        ) {
            writer.name("departures")

            // Uses the same obj(true).list() chain as the read side, so each departure is written
            // as one object carrying both __typename and the fragment's fields.
            PlaceRefAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.departures)

            writer.name("line")
            LineRefAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.line)

            writer.name("stopPlaceId")
            // A null stopPlaceId is still written, as an explicit JSON null, so the key always
            // appears in the output.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceId)

            writer.name("quayId")
            StringAdapter.toJson(writer, customScalarAdapters, value.quayId)

            // isActive is written last; the write order is fixed and does not depend on the order
            // in which fields were read.
            writer.name("isActive")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
        }
    }
}
