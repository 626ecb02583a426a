/*
 * Converts between a JSON object with longitude and latitude numbers and a LocationFragment.
 * Fields are read in whatever order they arrive and written back in a fixed order. Neither method
 * opens or closes the object, so the caller must already have the reader or writer positioned
 * inside it.
 */
package app.fragments

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CoordinatesAdapters {
  object CoordinatesAdapter : com.apollographql.apollo.api.Adapter<LocationFragment> {
    val responseNames = listOf("longitude", "latitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): LocationFragment {
      var longitude: Double? = null

      var latitude: Double? = null

      while (true) {
        // Branch numbers are indexes into responseNames, so reordering that list changes which
        // variable each field lands in. Any other result ends the loop. Example: {"latitude":
        // 59.9, "longitude": 10.7} yields 1 and then 0, giving LocationFragment(10.7, 59.9).
        when (reader.selectName(responseNames)) {
          0 -> longitude = com.apollographql.apollo.api.DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> latitude = com.apollographql.apollo.api.DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so a response lacking either coordinate fails here instead of
      // producing a default. A repeated key keeps its last value.
      return LocationFragment(
        longitude ?: missingField(reader, "longitude"),
        latitude ?: missingField(reader, "latitude")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: LocationFragment) {
      writer.name("longitude")
      com.apollographql.apollo.api.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

      writer.name("latitude")
      com.apollographql.apollo.api.DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    }

  }
}
