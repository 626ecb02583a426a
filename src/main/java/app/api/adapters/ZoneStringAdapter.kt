/*
 * Converts TicketOfferProblemType2 between its enum form and a single JSON string, using
 * fromRawValue for input and rawValue for output.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TicketOfferProblemType2

object ZoneStringAdapter : Adapter<TicketOfferProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferProblemType2 {
        // A JSON null throws at !!; any non-null string goes through
        // TicketOfferProblemType2.fromRawValue.
        return TicketOfferProblemType2.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferProblemType2) {
        // Writes only the bare value; the enclosing adapter must already have named the field or
        // opened an array.
        writer.value(value.rawValue)
    }
}
