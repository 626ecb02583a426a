/*
 * Reads and writes the place interface fragment and its nested coordinates as JSON objects.
 * PlaceAdapter takes the object's keys in any order and stores each recognized value in a local.
 * It then rejects the object if a required field never arrived. It hands location to
 * CoordinatesAdapter through an object wrapper, and that adapter uses the same pattern of reading
 * first and checking afterwards. Writing emits every key in a fixed order, including keys whose
 * value is null.
 */
package app.fragments

import app.api.adapters.PlaceType2Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.PlaceType2

object PlaceInterfaceFragmentAdapters {
  object PlaceAdapter : Adapter<PlaceInterfaceFragment> {
    /**
     * A field's position in this list is the index selectName returns for it, so the when branches
     * below must change together with this list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "geoId",
      "name",
      "description",
      "detailedDescription",
      "type",
      "location",
      "tags"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceInterfaceFragment {
      var id: String? = null
      var geoId: String? = null
      var name: String? = null
      var description: String? = null
      var detailedDescription: String? = null
      var type: PlaceType2? = null
      var location: PlaceInterfaceFragment.Location2? = null
      var tags: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // geoId, description and detailedDescription are optional: a JSON null or an absent key
          // leaves them null with no error.
          1 -> geoId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> detailedDescription = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> type = PlaceType2Adapter.fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough here because CoordinatesAdapter never rewinds
          // the reader.
          6 -> location = CoordinatesAdapter.obj().fromJson(reader,
              customScalarAdapters)
          // Each tag must be a non-null string. An empty array gives an empty list, which passes
          // the check below, while a missing tags key does not.
          7 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, which lets the compiler treat each checked local as non-null
      // in the constructor call.
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      if (type == null) missingField(reader, "type")
      if (location == null) missingField(reader, "location")
      if (tags == null) missingField(reader, "tags")
      // Arguments are passed by position, so they must follow the constructor's parameter order;
      // if those parameters are reordered, same-typed strings such as name and description would
      // be swapped.
      return PlaceInterfaceFragment(id, geoId, name, description, detailedDescription, type, location, tags)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlaceInterfaceFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("geoId")
      // Optional fields are still written, as JSON null when they are absent, so every key appears
      // in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.geoId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.description)
      writer.name("detailedDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.detailedDescription)
      writer.name("type")
      PlaceType2Adapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("location")
      CoordinatesAdapter.obj().toJson(writer, customScalarAdapters,
          value.location)
      writer.name("tags")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object CoordinatesAdapter : Adapter<PlaceInterfaceFragment.Location2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "latitude",
      "longitude"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceInterfaceFragment.Location2 {
      var latitude: Double? = null
      var longitude: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both coordinates are required; reading {"latitude": 59.9} alone fails here on longitude
      // once the loop ends.
      if (latitude == null) missingField(reader, "latitude")
      if (longitude == null) missingField(reader, "longitude")
      return PlaceInterfaceFragment.Location2(
        latitude,
        longitude
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlaceInterfaceFragment.Location2
    ) {
      // Only the two keys are written; the obj() wrapper in PlaceAdapter opens and closes the
      // enclosing object.
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
