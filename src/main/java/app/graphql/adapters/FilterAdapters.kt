/*
 * Reads and writes the response of QuayAccessibilityFilterValuesQuery. QuayFilterValuesAdapter
 * handles the Data object and passes each element of its quayAccessibilityFilterValues array to
 * FilterTypenameAdapter. Each element is read twice: once for __typename, then after a rewind in
 * full by the fragment adapter from app.fragments. The two results are combined into one item, and
 * writing emits __typename before the fragment adds its fields to the same object.
 */
package app.graphql.adapters

import app.fragments.QuayAccessibilityAdapters
import app.graphql.QuayAccessibilityFilterValuesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object FilterAdapters {

    object QuayFilterValuesAdapter : Adapter<QuayAccessibilityFilterValuesQuery.Data> {

        val RESPONSE_NAMES: List<String> = listOf("quayAccessibilityFilterValues")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayAccessibilityFilterValuesQuery.Data {
            var quayAccessibilityFilterValues: List<QuayAccessibilityFilterValuesQuery.QuayAccessibilityFilterValue>? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers every array element so that FilterTypenameAdapter can
                    // rewind it, and list() applies this to each element in order; an empty array
                    // yields an empty list, which passes the check below.
                    0 -> quayAccessibilityFilterValues = FilterTypenameAdapter.obj(true).list().fromJson(reader,customScalarAdapters)
                    else -> break
                }
            }

            // Only an absent array key reaches missingField, since the list is required in Data.
            return QuayAccessibilityFilterValuesQuery.Data(
                quayAccessibilityFilterValues = quayAccessibilityFilterValues ?: missingField(reader,"quayAccessibilityFilterValues")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: QuayAccessibilityFilterValuesQuery.Data,
        ) {

            writer.name("quayAccessibilityFilterValues")
            FilterTypenameAdapter.obj(true).list().toJson(writer,customScalarAdapters, value.quayAccessibilityFilterValues)
        }
    }

    object FilterTypenameAdapter : Adapter<QuayAccessibilityFilterValuesQuery.QuayAccessibilityFilterValue> {

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayAccessibilityFilterValuesQuery.QuayAccessibilityFilterValue {
            var __typename: String? = null

            // The loop stops once selectName returns anything other than 0; fields it did not
            // consume are still available after the rewind.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader,customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter reads it again
            reader.rewind()
            // The rewind only works because every caller wraps this adapter with obj(true), which
            // keeps the element buffered for the second read.
            val quayAccessibilityFilterValuesFragment = QuayAccessibilityAdapters.QuayAccessibilityFilterValuesFragmentAdapter.fromJson(reader, customScalarAdapters)

            return QuayAccessibilityFilterValuesQuery.QuayAccessibilityFilterValue(
                __typename = __typename ?: missingField(reader,"__typename"),
                quayAccessibilityFilterValuesFragment = quayAccessibilityFilterValuesFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: QuayAccessibilityFilterValuesQuery.QuayAccessibilityFilterValue,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer,customScalarAdapters, value.__typename)
            // No new object is opened here: the fragment's fields are written next to __typename,
            // inside the braces that the obj() wrapper writes.
            QuayAccessibilityAdapters.QuayAccessibilityFilterValuesFragmentAdapter.toJson(writer, customScalarAdapters, value.quayAccessibilityFilterValuesFragment)
        }
    }

}
