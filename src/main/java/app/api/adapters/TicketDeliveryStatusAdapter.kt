/*
 * Converts TicketDeliveryStatus to and from one JSON string. Reading passes the string to
 * fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus

object TicketDeliveryStatusAdapter : Adapter<TicketDeliveryStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryStatus {
        // !! makes a JSON null fail here with a NullPointerException, before fromRawValue is
        // reached.
        val value = reader.nextString()!!
        return TicketDeliveryStatus.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketDeliveryStatus) {
        writer.value(value.rawValue)
    }
}
