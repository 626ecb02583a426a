/*
 * Writes the pickupCode variable of PickupTicketMutation as one string field into a JSON object
 * opened by the caller.
 */
package app.graphql.adapters

import app.graphql.PickupTicketMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object PickupCodeAdapter {
  fun write(
    writer: JsonWriter,
    value: PickupTicketMutation,
    customScalarAdapters: CustomScalarAdapters,
    sendApqExtensions: kotlin.Boolean,
  ) {
    writer.name("pickupCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.pickupCode)
  }
}
