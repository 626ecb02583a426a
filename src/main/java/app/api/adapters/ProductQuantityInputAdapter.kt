/*
 * Writes a TicketOffersProducts as two required fields, a productId string and a quantity int, and
 * never reads one. It emits only name/value pairs with no braces, so ProductSelectionInputAdapter
 * wraps it with obj() to get one JSON object per list entry.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TicketOffersProducts

object ProductQuantityInputAdapter : Adapter<TicketOffersProducts> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOffersProducts {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOffersProducts) {
        // With productId "p1" and quantity 2, this writes "productId":"p1","quantity":2. Neither
        // field is Optional, so both are written on every call.
        writer.name("productId")
        StringAdapter.toJson(writer, customScalarAdapters, value.productId)
        writer.name("quantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
}
