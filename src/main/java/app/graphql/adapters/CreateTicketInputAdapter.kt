/*
 * Writes the ticket creation mutation's single variable, createTicketInput, as a JSON array in
 * which TicketInputAdapter encodes each element as an object.
 */
package app.graphql.adapters

import app.api.adapters.TicketInputAdapter
import app.graphql.CreateTicketMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object CreateTicketInputAdapter {

  fun write(writer: JsonWriter, value: CreateTicketMutation, customScalarAdapters: CustomScalarAdapters, isVariable: Boolean) {
    writer.name("createTicketInput")
    // obj() opens and closes each element's braces around the fields that TicketInputAdapter
    // writes.
    TicketInputAdapter
      .obj()
      .list()
      .toJson(writer, customScalarAdapters, value.createTicketInput)
  }
}
