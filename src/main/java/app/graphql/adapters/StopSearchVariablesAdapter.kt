/*
 * Writes the SearchQuery variables as JSON fields, leaving out each optional variable that is
 * absent while always writing query and splitOnFareZones.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import app.graphql.SearchQuery

internal object StopSearchVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: SearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Optional.Absent omits the key entirely. Optional.Present(null) writes latitude: null, and
    // Present(59.9) writes 59.9, since present() unwraps the value for NullableDoubleAdapter.
    if (value.latitude is Optional.Present) {
      writer.name("latitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.latitude)
    }

    if (value.longitude is Optional.Present) {
      writer.name("longitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.longitude)
    }

    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)

    if (value.filterStopPlaceOnly is Optional.Present) {
      writer.name("filterStopPlaceOnly")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.filterStopPlaceOnly)
    }

    // splitOnFareZones is not optional, so it is written on every call with the non-null
    // BooleanAdapter.
    writer.name("splitOnFareZones")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.splitOnFareZones)
  }
}
