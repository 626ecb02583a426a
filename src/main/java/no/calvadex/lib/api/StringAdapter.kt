/*
 * Reads and writes a GraphQL custom scalar as a plain string; ApiModule registers it for the zone
 * id scalar.
 */
package no.calvadex.lib.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

class StringAdapter : Adapter<String> {
    /**
     * A null from the reader becomes an empty string, so callers never receive null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ) = reader.nextString() ?: ""

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: String,
    ) {
        writer.value(value)
    }
}
