/*
 * Serializes a CreateFavoritePlaceInput_v3 into the fields of a GraphQL input object and refuses
 * to read one back. type, placeId and location are always written. description, geoPlaceId and
 * lines are written only when their Optional is Present, so Absent leaves the key out and
 * Present(null) sends an explicit null.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v3

object CreateFavoritePlaceInput_v3Adapter : Adapter<CreateFavoritePlaceInput_v3> {

  /**
   * Input objects only go from client to server, so decoding throws IllegalStateException through
   * error().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoritePlaceInput_v3 {
    error("Input type used in output position")
  }

  /**
   * Only name/value pairs are written here, with no beginObject or endObject, so the caller must
   * already be inside an open object, as obj() provides.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoritePlaceInput_v3) {
    writer.name("type")
    TicketStatusAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }

    writer.name("placeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeId)
    if (value.geoPlaceId is Optional.Present) {
      writer.name("geoPlaceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.geoPlaceId)
    }

    writer.name("location")
    CoordinatesInputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    if (value.lines is Optional.Present) {
      writer.name("lines")
      // obj() wraps each QuayDirectionInput in its own object, list() turns them into a JSON
      // array, and nullable() lets Present(null) write null instead of an array.
      QuayDirectionInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.lines)
    }
  }
}
