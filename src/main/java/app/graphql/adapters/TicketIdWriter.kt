/*
 * Writes the ticketId of a CancelTicketMutation into a JSON object that the caller has already
 * opened, as the name ticketId followed by its value encoded by StringAdapter.
 */
package app.graphql.adapters

import app.graphql.CancelTicketMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object TicketIdWriter {
  public fun writeTicketId(
    writer: JsonWriter,
    value: CancelTicketMutation,
    customScalarAdapters: CustomScalarAdapters,
    bookObject: Boolean,
  ) {
    writer.name("ticketId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}
