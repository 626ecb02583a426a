/*
 * Writes RentalStatusUpdatesSubscription's id as the required string variable "id", as one
 * name-value pair inside an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.RentalStatusUpdatesSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of RentalStatusUpdatesSubscription as JSON.
 */
object IdVariableAdapter {
  fun writeId(writer: com.apollographql.apollo.api.json.JsonWriter, value: RentalStatusUpdatesSubscription, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
