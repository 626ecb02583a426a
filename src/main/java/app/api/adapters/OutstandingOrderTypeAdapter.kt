/*
 * Carries OutstandingOrderType as a plain JSON string in both directions: fromRawValue builds the
 * enum from the token read, and rawValue supplies the text that is written.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.OutstandingOrderType

object OutstandingOrderTypeAdapter : Adapter<OutstandingOrderType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OutstandingOrderType {
        return OutstandingOrderType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OutstandingOrderType,
    ) {
        // Emits a single string value, so inside a list adapter each element becomes one array
        // entry.
        writer.value(value.rawValue)
    }
}
