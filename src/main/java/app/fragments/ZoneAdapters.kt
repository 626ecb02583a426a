/*
 * Converts a stop place JSON object to StopPlaceFragment and back. ZoneAdapter reads its own five
 * fields and delegates the location object to CoordinatesAdapter. It then rewinds the reader so
 * TransportModesAdapters.TransportModesAdapter can read the transport-mode fields from that same
 * object, and the result bundles both. Writing emits the listed fields in order, then lets the
 * transport-modes adapter add its fields to the same object, so both sets of fields sit side by
 * side in one JSON object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "ReplaceArrayOfWithLiteral", "LocalVariableName","RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object ZoneAdapters {
  object ZoneAdapter : Adapter<StopPlaceFragment> {
    /**
     * Indices in this list are the when branches in fromJson, so the two must stay in step.
     */
    val responseNames: List<String> = listOf("__typename", "description", "id", "name",
        "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragment {
      var __typename: String? = null
      var description: String? = null
      var id: String? = null
      var name: String? = null
      var location: StopPlaceFragment.Location2? = null
      // Reads fields until selectName yields no listed index; a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() is used without nullable(), so a JSON null is not accepted as a location. The
          // coordinates are read in one pass with no rewind.
          4 -> location = CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object, so start over
      reader.rewind()
      val transportModes: TransportModesFragment_v2 =
          TransportModesAdapters.TransportModesAdapter.fromJson(reader, customScalarAdapters)
      // Required fields are checked only after the transport-modes read, and description alone may
      // be null. So
      // {"__typename":"T","id":"1","name":"X","location":{"latitude":1.0,"longitude":2.0}} passes
      // these checks, while an object without name fails here.
      if(__typename == null) {
        missingField(reader, "__typename")
      }
      if(id == null) {
        missingField(reader, "id")
      }
      if(name == null) {
        missingField(reader, "name")
      }
      if(location == null) {
        missingField(reader, "location")
      }
      return StopPlaceFragment(
        __typename = __typename,
        description = description,
        id = id,
        name = name,
        location = location,
        transportModesFragment_v2 = transportModes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)
      // No name is written before this call, so the transport-mode fields join the stop place
      // object right after location.
      TransportModesAdapters.TransportModesAdapter.toJson(writer, customScalarAdapters,
          value.transportModesFragment_v2)
    }
  }

  object CoordinatesAdapter : Adapter<StopPlaceFragment.Location2> {
    val responseNames: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragment.Location2
        {
      var latitude: Double? = null
      var longitude: Double? = null
      // The two coordinates may arrive in either order, since each is taken by its index in
      // responseNames.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both coordinates are required. A value of 0.0 is accepted; only a missing key fails.
      if(latitude == null) {
        missingField(reader, "latitude")
      }
      if(longitude == null) {
        missingField(reader, "longitude")
      }
      return StopPlaceFragment.Location2(
        latitude = latitude,
        longitude = longitude
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceFragment.Location2,
    ) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
