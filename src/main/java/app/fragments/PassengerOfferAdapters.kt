/*
 * Converts the estimatedCalls selection between Apollo JSON and EstimatedCalls objects.
 * EstimatedCallsAdapter reads or writes the estimatedCalls array and hands each element to
 * EstimatedCallItemAdapter. That adapter takes __typename itself, rewinds the reader and lets
 * EstimatedCallFragmentAdapters.ServiceJourneyAdapter read the embedded EstimatedCallFragment from
 * the same object. Writing follows the same path, so the typename and the fragment fields end up
 * in one JSON object. A required field that is absent ends in missingField.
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

object PassengerOfferAdapters {
    object EstimatedCallItemAdapter : Adapter<EstimatedCalls.EstimatedCall> {
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): EstimatedCalls.EstimatedCall {
            var typename: String? = null
            // Only index 0 stores a value; any other result from selectName ends the loop, and a
            // typename still null then goes to missingField below.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment's fields are read from the same object again.
            reader.rewind()
            // The rewind above is needed because the loop has already consumed the object's
            // fields, so without it this adapter would start reading past them.
            val estimatedCallFragment: EstimatedCallFragment =
                EstimatedCallFragmentAdapters.ServiceJourneyAdapter.fromJson(reader, customScalarAdapters)
            return EstimatedCalls.EstimatedCall(
                typename ?: missingField(reader, "__typename"),
                estimatedCallFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EstimatedCalls.EstimatedCall,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No beginObject or endObject is written here; the obj wrapper in
            // EstimatedCallsAdapter opens and closes the object that both writes share.
            EstimatedCallFragmentAdapters.ServiceJourneyAdapter.toJson(writer, customScalarAdapters, value.estimatedCallFragment)
        }
    }

    object EstimatedCallsAdapter : Adapter<EstimatedCalls> {
        val responseNames: List<String> = listOf("estimatedCalls")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): EstimatedCalls {
            var estimatedCalls: List<EstimatedCalls.EstimatedCall>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers each array element, which is what lets
                    // EstimatedCallItemAdapter rewind and read it a second time; a null result
                    // stays null and reaches missingField.
                    0 -> estimatedCalls = EstimatedCallItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EstimatedCalls(
                estimatedCalls ?: missingField(reader, "estimatedCalls"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EstimatedCalls,
        ) {
            writer.name("estimatedCalls")
            EstimatedCallItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.estimatedCalls)
        }
    }
}
