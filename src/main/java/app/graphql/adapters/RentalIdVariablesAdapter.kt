/*
 * Writes the rentalId variable of RentalStateUpdatesSubscription as one name and string value into
 * a JSON object the caller has already opened, ignoring withDefaultValues.
 */
package app.graphql.adapters

import app.graphql.RentalStateUpdatesSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object RentalIdVariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  public fun writeRentalId(
    writer: JsonWriter,
    `value`: RentalStateUpdatesSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("rentalId")
    StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
  }
}
