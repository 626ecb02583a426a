/*
 * Maps TicketType2 values to and from their JSON strings for Apollo, reading through fromRawValue
 * and writing rawValue, so a value comes back as the same entry.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TicketType2

object ChannelAdapter : Adapter<TicketType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketType2 {
        // A JSON null throws at !!; any other string goes through TicketType2.fromRawValue.
        return TicketType2.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketType2) {
        // Writes rawValue as a bare JSON string, the same text that fromJson later passes to
        // fromRawValue.
        writer.value(value.rawValue)
    }
}
