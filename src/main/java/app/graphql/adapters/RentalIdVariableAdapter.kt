/*
 * Writes StartRentalMutation's id variable as a single string field named "id" into the JSON
 * object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.StartRentalMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object RentalIdVariableAdapter {

  fun writeRentalIdVariable(writer: JsonWriter, value: StartRentalMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

}
