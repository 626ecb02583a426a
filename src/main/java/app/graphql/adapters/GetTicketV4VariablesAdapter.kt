/*
 * Writes the single ticketId variable of GetTicketV4Query as a string field into a JSON object
 * that the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.GetTicketV4Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object GetTicketV4VariablesAdapter {
  fun write(
    writer: JsonWriter,
    value: GetTicketV4Query,
    customScalarAdapters: CustomScalarAdapters,
    sendApqExtensions: kotlin.Boolean,
  ) {
    writer.name("ticketId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
  }
}
