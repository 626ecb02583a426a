/*
 * Converts a title and description pair between JSON and DemandTripQueue objects. fromJson loops
 * on selectName and fills each field by its index in RESPONSE_NAMES, stopping at any other index.
 * Both strings are required, so a missing one fails through missingField. toJson writes the two
 * names and values in the same order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TitleDescriptionAdapters {
    object TitleDescriptionAdapter : Adapter<DemandTripQueue> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                DemandTripQueue {
            var _title: String? = null
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _description = StringAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so past these lines _title and _description are smart-cast to
            // non-null for the constructor call.
            _title ?: missingField(reader, "title")
            _description ?: missingField(reader, "description")
            return DemandTripQueue(
                title = _title,
                description = _description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandTripQueue
        ) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)

            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        /**
         * A name's index in this list is the case number matched in fromJson, so reordering the
         * list would swap title and description when read.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "title",
                "description"
            )
    }
}
