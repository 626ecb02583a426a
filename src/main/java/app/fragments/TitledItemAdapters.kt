/*
 * Converts between a FilterItemFragment and the JSON object holding its id, title and description
 * strings. fromJson reads from an object the caller has already opened, and toJson writes three
 * name and value pairs into an object the caller opens and closes.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TitledItemAdapters {
    object TitledItemAdapter : Adapter<FilterItemFragment> {
        val fieldNames = listOf("id", "title", "description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilterItemFragment {
            var id: String? = null
            var title: String? = null
            var description: String? = null

            // Each selectName result is an index into fieldNames, so the branch numbers must
            // follow the list order. A repeated key overwrites the earlier value, and any other
            // result ends the loop.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All three fields are required. For {"id":"a","title":"t"} the loop reads indexes 0
            // and 1 and then breaks, so description is still null and missingField throws for
            // "description".
            return FilterItemFragment(id ?: missingField(reader, "id"), title ?: missingField(reader, "title"), description ?: missingField(reader, "description"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FilterItemFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
