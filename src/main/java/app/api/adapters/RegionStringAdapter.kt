/*
 * Converts TicketValidity between its enum form and a JSON string, taking fromRawValue when
 * reading and rawValue when writing.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TicketValidity

object RegionStringAdapter : Adapter<TicketValidity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketValidity {
        // A JSON null throws at !!; any other string goes through TicketValidity.fromRawValue.
        return TicketValidity.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketValidity) {
        // Writes rawValue as a plain string value; the field name is written by the enclosing
        // object adapter.
        writer.value(value.rawValue)
    }
}
