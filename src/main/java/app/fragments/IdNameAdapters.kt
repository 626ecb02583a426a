/*
 * Converts between JSON and ZoneFragment for Apollo responses. The id is read and written through
 * the custom scalar adapter registered for ZoneIdType, and the name through the plain string
 * adapter. Both fields are required when reading.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import no.calvadex.lib.api.operations.type.ZoneIdType

object IdNameAdapters {
    object IdNameAdapter : Adapter<ZoneFragment> {
        val responseNames: List<String> = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneFragment {
            var id: String? = null
            var name: String? = null

            // selectName returns the field's index in responseNames, so 0 reads id and 1 reads
            // name; any other result ends the loop.
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> id = customScalarAdapters.responseAdapterFor<String>(ZoneIdType.type).fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A field that never appeared stays null, which makes missingField throw, so no
            // ZoneFragment is built without an id or name.
            return ZoneFragment(
                id = id ?: missingField(reader, "id"),
                name = name ?: missingField(reader, "name"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneFragment) {
            // Only name and value pairs are written here, so the caller must already have opened
            // the enclosing JSON object.
            writer.name("id")
            customScalarAdapters.responseAdapterFor<String>(ZoneIdType.type).toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}
