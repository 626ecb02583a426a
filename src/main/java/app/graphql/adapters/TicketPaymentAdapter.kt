/*
 * Writes StartAlroTixMutation's ticketId and paymentId variables as two string fields, ticketId
 * first.
 */
package app.graphql.adapters

import app.graphql.StartAlroTixMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TicketPaymentAdapter {
    fun writeTicketAndPayment(writer: JsonWriter, value: StartAlroTixMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Both names are written unconditionally, so the writer must already be inside an open
        // JSON object.
        writer.name("ticketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
        writer.name("paymentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)
    }
}
