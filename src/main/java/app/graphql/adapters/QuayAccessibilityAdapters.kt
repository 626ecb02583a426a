/*
 * Reads and writes the response of QuayAccessibilityQuery. QuayAccessibilityV2Adapter handles the
 * Data object, whose quayAccessibility_v2 value is either null or an array. Each array element
 * goes to QuayAccessibilityTypenameAdapter, which reads __typename, rewinds the element and hands
 * it to QuayAdapters.QuayAdapter from app.fragments. The resulting fragment is stored as
 * accessibilitySectionFragment next to the typename, and writing walks the same chain, emitting
 * each element as one flat object.
 */
package app.graphql.adapters

import app.fragments.QuayAdapters
import app.graphql.QuayAccessibilityQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object QuayAccessibilityAdapters {

    object QuayAccessibilityV2Adapter : Adapter<QuayAccessibilityQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("quayAccessibility_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayAccessibilityQuery.Data {
            var quayAccessibility: List<QuayAccessibilityQuery.QuayAccessibilityItem>? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() reads a JSON null as null and otherwise a list of items, with
                    // obj(true) buffering each element for the rewind further down.
                    0 -> quayAccessibility = QuayAccessibilityTypenameAdapter.obj(true).list().nullable().fromJson(reader,customScalarAdapters)
                    else -> break
                }
            }

            // There is no missingField check here: a missing key and an explicit null both yield
            // Data(quayAccessibility_v2 = null).
            return QuayAccessibilityQuery.Data(
                quayAccessibility_v2 = quayAccessibility
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: QuayAccessibilityQuery.Data,
        ) {

            writer.name("quayAccessibility_v2")
            // A null list is written as an explicit null under the key rather than being omitted.
            QuayAccessibilityTypenameAdapter.obj(true).list().nullable().toJson(writer,customScalarAdapters, value.quayAccessibility_v2)
        }
    }

    object QuayAccessibilityTypenameAdapter : Adapter<QuayAccessibilityQuery.QuayAccessibilityItem> {

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayAccessibilityQuery.QuayAccessibilityItem {
            var __typename: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader,customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter reads it again
            reader.rewind()
            // Reading starts over from the first field of the buffered element, which the
            // obj(true) wrapper in QuayAccessibilityV2Adapter makes possible.
            val quayAccessibilityFragment = QuayAdapters.QuayAdapter.fromJson(reader, customScalarAdapters)

            return QuayAccessibilityQuery.QuayAccessibilityItem(
                __typename = __typename ?: missingField(reader,"__typename"),
                accessibilitySectionFragment = quayAccessibilityFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: QuayAccessibilityQuery.QuayAccessibilityItem,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer,customScalarAdapters, value.__typename)
            QuayAdapters.QuayAdapter.toJson(writer, customScalarAdapters, value.accessibilitySectionFragment)
        }
    }

}
