/*
 * Converts between GraphQL JSON responses and DrtLocationFragment values, which hold a place name
 * plus a latitude/longitude pair. PlaceAdapter handles the outer object and hands the nested
 * "location" object to CoordinatesAdapter, wrapped by obj() so the nested object's braces are
 * consumed around the field reads. Both adapters accept keys in whatever order the response gives
 * them and stop with an error when a required key is absent, while writing keys in one fixed
 * order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Provides adapters to be used with Apollo Kotlin when working with [DrtLocationFragment].
 */
object PlaceAdapters {
  /**
   * This decodes/encodes a [DrtLocationFragment].
   */
  object PlaceAdapter : Adapter<DrtLocationFragment> {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson: 0 for "location", 1 for "name".
     */
    val responseNames: List<String> = listOf(
      "location",
      "name",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrtLocationFragment {
      var location: DrtLocationFragment.Location? = null
      var name: String? = null
      // Keys may arrive in any order; for {"name":"X","location":{...}} selectName yields 1 and
      // then 0, and any other result ends the loop.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> location = CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so past these two checks both values are non-null and the !! below
      // cannot fail.
      if (location == null) {
        missingField(reader, "location")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      return DrtLocationFragment(
        location = location!!,
        name = name!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DrtLocationFragment,
    ) {
      // Writes keys in a fixed order with no begin or end object calls; the enclosing object is
      // opened by the caller, such as the obj() wrapper.
      writer.name("location")
      CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * This decodes/encodes a [DrtLocationFragment.Location].
   */
  object CoordinatesAdapter : Adapter<DrtLocationFragment.Location> {
    val responseNames: List<String> = listOf(
      "latitude",
      "longitude",
    )

    /**
     * Both coordinates are required doubles; a JSON number such as 59.91 under "latitude" becomes
     * latitude = 59.91.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrtLocationFragment.Location {
      var latitude: Double? = null
      var longitude: Double? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (latitude == null) {
        missingField(reader, "latitude")
      }
      if (longitude == null) {
        missingField(reader, "longitude")
      }
      return DrtLocationFragment.Location(
        latitude = latitude!!,
        longitude = longitude!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DrtLocationFragment.Location,
    ) {
      // Emits latitude before longitude; fromJson matches keys by name, so this order only shapes
      // the text produced.
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
