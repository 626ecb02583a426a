/*
 * Writes the preferredPassengerType variable of GetSuggestedTicketOffersQuery into a JSON
 * variables object.
 */
package app.graphql.adapters

import app.api.adapters.PassengerType3Adapter
import app.graphql.GetSuggestedTicketOffersQuery
import no.calvadex.lib.api.operations.type.PassengerType3
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

public object PreferredPassengerTypeAdapter {
  public fun toJson(
    writer: JsonWriter,
    value: GetSuggestedTicketOffersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // Only variables that were explicitly set are written
    if (value.preferredPassengerType is Optional.Present) {
        writer.name("preferredPassengerType")
      // present() unwraps the Optional.Present, and nullable() lets an explicitly set null be
      // written as JSON null; PassengerType3Adapter converts any non-null value. An Absent value
      // writes neither the name nor a value.
      PassengerType3Adapter.nullable().present().toJson(writer, customScalarAdapters, value.preferredPassengerType)
    }
  }
}
