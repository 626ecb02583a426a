/*
 * Reads RequiredAction from a non-null JSON string through fromRawValue and writes it back as
 * rawValue; a JSON null fails at the !! with NullPointerException instead of producing a value.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RequiredAction

object RequiredActionAdapter : Adapter<RequiredAction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequiredAction {
        val it = reader.nextString()!!
        return RequiredAction.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RequiredAction) {
        writer.value(value.rawValue)
    }
}
