/*
 * Turns the departuresByLine subscription payload into typed objects and back. The root adapter
 * reads departuresByLine through the node adapter, which reads an id and a list of estimated
 * calls. Each call is read by the call adapter: it captures __typename, rewinds, and hands the
 * same JSON object to the shared estimated-call fragment adapter. Writing walks the same chain,
 * with each adapter emitting field names while the obj() wrappers open and close the JSON objects.
 */
package app.graphql.adapters

import app.fragments.EstimatedCallFragmentAdapters
import app.graphql.DeparturesByLineSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DeparturesByLineAdapters {
    /**
     * Root JSON adapter for [DeparturesByLineSubscription.Data]
     */
    object DeparturesByLineRootAdapter : Adapter<DeparturesByLineSubscription.Data> {
        /**
         * selectName returns the position of the matched name in this list, so index 0 in the when
         * below means departuresByLine.
         */
        private val RESPONSE_NAMES = listOf("departuresByLine")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeparturesByLineSubscription.Data {
            var departuresByLine: DeparturesByLineSubscription.DeparturesByLine? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> departuresByLine = EstimatedCallsNodeAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a response without departuresByLine fails here and the value
            // passed below is non-null.
            if (departuresByLine == null) {
                missingField(reader, "departuresByLine")
            }
            return DeparturesByLineSubscription.Data(departuresByLine = departuresByLine)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeparturesByLineSubscription.Data) {
            writer.name("departuresByLine")
            // Only the field name is written here, and the obj() wrapper opens and closes the
            // nested object around the node's fields.
            EstimatedCallsNodeAdapter.obj().toJson(writer, customScalarAdapters, value.departuresByLine)
        }
    }

    /**
     * JSON adapter for [DeparturesByLineSubscription.DeparturesByLine]
     */
    object EstimatedCallsNodeAdapter : Adapter<DeparturesByLineSubscription.DeparturesByLine> {
        private val RESPONSE_NAMES = listOf("id", "estimatedCalls")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeparturesByLineSubscription.DeparturesByLine {
            var id: String? = null
            var estimatedCalls: List<DeparturesByLineSubscription.EstimatedCall>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Index 1 follows the order of RESPONSE_NAMES. obj(true) buffers each element
                    // so the call adapter can rewind and read it twice, and a JSON array of three
                    // calls yields a three-element list in the same order.
                    1 -> estimatedCalls = DepartureNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both required fields are checked after the loop, so their order in the JSON does not
            // matter, and the first absent one throws.
            if (id == null) {
                missingField(reader, "id")
            }
            if (estimatedCalls == null) {
                missingField(reader, "estimatedCalls")
            }
            return DeparturesByLineSubscription.DeparturesByLine(
                id = id,
                estimatedCalls = estimatedCalls
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeparturesByLineSubscription.DeparturesByLine) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("estimatedCalls")
            DepartureNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.estimatedCalls)
        }
    }

    /**
     * JSON adapter for [DeparturesByLineSubscription.EstimatedCall]
     */
    object DepartureNodeAdapter : Adapter<DeparturesByLineSubscription.EstimatedCall> {
        private val RESPONSE_NAMES = listOf("__typename")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeparturesByLineSubscription.EstimatedCall {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves the reader back to the start of the buffered call object so the fragment
            // adapter sees every field from the beginning, __typename included.
            reader.rewind()
            val estimatedCallFragment = EstimatedCallFragmentAdapters.ServiceJourneyAdapter.fromJson(reader, customScalarAdapters)
            // The check comes after the fragment read, so an error inside the fragment surfaces
            // before a missing __typename does.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return DeparturesByLineSubscription.EstimatedCall(
                __typename = typename,
                estimatedCallFragment = estimatedCallFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeparturesByLineSubscription.EstimatedCall) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields into the same object right after __typename, without
            // a nested object of its own.
            EstimatedCallFragmentAdapters.ServiceJourneyAdapter.toJson(writer, customScalarAdapters, value.estimatedCallFragment)
        }
    }
}
