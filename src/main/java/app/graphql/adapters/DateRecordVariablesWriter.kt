/*
 * Writes the variables of a VehicleProgressSubscription as two string entries into a JSON object
 * the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.VehicleProgressSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

public object DateRecordVariablesWriter {
  @Throws(IOException::class)
  public fun writeVariables(
    writer: JsonWriter,
    `value`: VehicleProgressSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // The JSON key is id, but the value written under it is the journeyId property.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.journeyId)
    writer.name("date")
    StringAdapter.toJson(writer, customScalarAdapters, value.date)
  }
}
