/*
 * Converts the widget departure subscription's response between JSON and its Kotlin model, with
 * one adapter per nesting level. Reading starts at DeparturesByLineAdapter and goes down the
 * levels: the departuresByLine object goes to EstimatedCallsAdapter, each element of its
 * estimatedCalls array goes to DepartureTimeAdapter, and each departureTime object goes to
 * DepartureTypenameAdapter, which reads __typename and then the fragment fields. Writing follows
 * the same chain, with each adapter naming its field before handing the value to the next one. A
 * required field that never appears makes fromJson throw through missingField.
 */
package app.graphql.adapters

import app.fragments.TransitTimeAdapters
import app.graphql.DepartureTimeByLineForWidgetSubscription.Data
import app.graphql.DepartureTimeByLineForWidgetSubscription.DepartureTime
import app.graphql.DepartureTimeByLineForWidgetSubscription.DeparturesByLine
import app.graphql.DepartureTimeByLineForWidgetSubscription.EstimatedCall
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DepartureAdapters {
    object DeparturesByLineAdapter : Adapter<Data> {
        /**
         * A name's position in this list is the index selectName returns, so 0 means the key
         * departuresByLine and any other result ends the read loop.
         */
        val RESPONSE_NAMES = listOf("departuresByLine")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var departuresByLine: DeparturesByLine? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the nested adapter so the reader enters and leaves the
                    // departuresByLine object around the call.
                    0 -> departuresByLine = EstimatedCallsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the key never appeared, the variable is still null and missingField throws
            // instead of building a Data.
            return Data(
                departuresByLine = departuresByLine ?: missingField(reader, "departuresByLine")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("departuresByLine")
            EstimatedCallsAdapter.obj().toJson(writer, customScalarAdapters, value.departuresByLine)
        }
    }

    object DepartureTypenameAdapter : Adapter<DepartureTime> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Reads two views of one object: first the __typename field, then, after the rewind, the
         * same fields again as the transit time fragment. The rewind works because
         * DepartureTimeAdapter, the caller, wraps this adapter with obj(true), which buffers the
         * object first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DepartureTime {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again.
            reader.rewind()
            val transitTimeFragment = TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)

            return DepartureTime(
                __typename = __typename ?: missingField(reader, "__typename"),
                transitTimeFragment = transitTimeFragment
            )
        }

        /**
         * Opens no object of its own, so __typename and the fragment's fields are written into the
         * object that the obj(true) wrapper in DepartureTimeAdapter opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DepartureTime) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            TransitTimeAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters, value.transitTimeFragment)
        }
    }


    object EstimatedCallsAdapter : Adapter<DeparturesByLine> {
        val RESPONSE_NAMES = listOf("estimatedCalls")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeparturesByLine {
            var departureTimes: List<EstimatedCall>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and obj() reads each element as an object, so an
                    // empty array gives an empty list rather than a missing field.
                    0 -> departureTimes = DepartureTimeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeparturesByLine(
                estimatedCalls = departureTimes ?: missingField(reader, "estimatedCalls")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeparturesByLine) {
            writer.name("estimatedCalls")
            DepartureTimeAdapter.obj().list().toJson(writer, customScalarAdapters, value.estimatedCalls)
        }
    }

    object DepartureTimeAdapter : Adapter<EstimatedCall> {
        val RESPONSE_NAMES = listOf("departureTime")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EstimatedCall {
            var departureTime: DepartureTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The buffered wrapper (true) is needed here because DepartureTypenameAdapter
                    // rewinds to read the object again, and rewinding needs the buffered copy.
                    0 -> departureTime = DepartureTypenameAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            return EstimatedCall(
                departureTime = departureTime ?: missingField(reader, "departureTime"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EstimatedCall) {
            writer.name("departureTime")
            DepartureTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.departureTime)
        }
    }

}
