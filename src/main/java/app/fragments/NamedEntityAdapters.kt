/*
 * Converts a JSON object with string fields "id" and "name" to and from a ZoneFragmentV2. Writing
 * emits only the two name/value pairs, so whatever wraps this adapter has to open and close the
 * surrounding object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NamedEntityAdapters {
    object NamedEntityAdapter : Adapter<ZoneFragmentV2> {
        /**
         * The order of this list defines the indices that selectName returns: 0 for "id" and 1 for
         * "name".
         */
        val responseNames = listOf("id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ZoneFragmentV2 {
            var primaryId: String? = null
            var primaryName: String? = null
            // Keys may arrive in any order. Any index other than 0 or 1 ends the loop, and a field
            // that never appeared then makes missingField raise an error instead of building a
            // partial object.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> primaryId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> primaryName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ZoneFragmentV2(
                id = primaryId ?: missingField(reader, "id"),
                name = primaryName ?: missingField(reader, "name")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZoneFragmentV2) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

}
