/*
 * Writes the ticketId variable for two operations, GetTicketControlV3Query and
 * ChangeTicketDeviceMutation, each as a single ticketId string field.
 */
package app.graphql.adapters

import app.graphql.ChangeTicketDeviceMutation
import app.graphql.GetTicketControlV3Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TicketIdAdapter {
    fun writeTicketId(writer: JsonWriter, value: GetTicketControlV3Query, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("ticketId")
        // ticketId is written unconditionally with the non-null StringAdapter; there is no
        // Optional check as in the rental variables.
        StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    }

    /**
     * Produces the same ticketId field as writeTicketId, but for ChangeTicketDeviceMutation, so
     * both operations send an identically shaped variable.
     */
    fun write(
        writer: JsonWriter,
        value: ChangeTicketDeviceMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("ticketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
    }
}
