/*
 * Converts DisableMfaProblemType2 to and from one JSON string. Reading passes the string to
 * fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.DisableMfaProblemType2

object DisableMfaProblemType2Adapter : Adapter<DisableMfaProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableMfaProblemType2 {
        // !! turns a JSON null into a NullPointerException before fromRawValue runs, so the result
        // is never null.
        val value = reader.nextString()!!
        return DisableMfaProblemType2.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableMfaProblemType2) {
        writer.value(value.rawValue)
    }
}
