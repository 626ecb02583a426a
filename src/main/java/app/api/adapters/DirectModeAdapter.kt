/*
 * Converts DirectMode to and from a single JSON string token. Reading hands the string to
 * fromRawValue, and writing emits the enum's rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.DirectMode

object DirectModeAdapter : Adapter<DirectMode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectMode {
        // A JSON null makes !! throw a NullPointerException here, so fromRawValue never sees a
        // null.
        val value = reader.nextString()!!
        return DirectMode.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DirectMode) {
        writer.value(value.rawValue)
    }
}
