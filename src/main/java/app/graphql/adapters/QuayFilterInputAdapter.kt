/*
 * Writes the variables of StopPlaceLinesQuery as JSON fields. id is always included, and the three
 * optional variables are written only when set.
 */
package app.graphql.adapters

import app.graphql.StopPlaceLinesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object QuayFilterInputAdapter {
  fun writeInput(
    writer: JsonWriter,
    `value`: StopPlaceLinesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Optional.Absent leaves the key out entirely, while a present null writes an explicit null,
    // so the server can tell "not set" from "set to null".
    if (value.departuresPerLine is Optional.Present) {
      writer.name("departuresPerLine")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.departuresPerLine)
    }
    // id is required and written unconditionally, between the optional keys.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.omitQuaysWithoutDepartures is Optional.Present) {
      writer.name("omitQuaysWithoutDepartures")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.omitQuaysWithoutDepartures)
    }
    if (value.includeCancelledTrips is Optional.Present) {
      writer.name("includeCancelledTrips")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeCancelledTrips)
    }
  }
}
