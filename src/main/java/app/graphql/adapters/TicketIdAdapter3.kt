/*
 * Writes the single variable of ChangeTicketDeviceMutation, ticketId, as a string name-value pair.
 * The caller must supply the enclosing JSON object.
 */
package app.graphql.adapters

import app.graphql.ChangeTicketDeviceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TicketIdAdapter {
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
