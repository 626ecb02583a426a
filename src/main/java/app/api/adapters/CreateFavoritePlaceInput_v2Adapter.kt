/*
 * Writes a CreateFavoritePlaceInput_v2 as name/value pairs without opening an object itself. type
 * and placeId are always written, while description, geoPlaceId, location and lines appear only
 * when their Optional is Present.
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
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v2

public object CreateFavoritePlaceInput_v2Adapter : Adapter<CreateFavoritePlaceInput_v2> {
  /**
   * Decoding is unsupported and always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateFavoritePlaceInput_v2 = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateFavoritePlaceInput_v2,
  ) {
    writer.name("type")
    // type is required and is encoded by TicketStatusAdapter.
    TicketStatusAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.description)
    }

    writer.name("placeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeId)
    if (value.geoPlaceId is Optional.Present) {
      writer.name("geoPlaceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.geoPlaceId)
    }

    if (value.location is Optional.Present) {
      writer.name("location")
      // obj() wraps CoordinatesInputAdapter so the coordinates are written inside their own JSON
      // object, and nullable() turns Present(null) into a JSON null.
      CoordinatesInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }

    if (value.lines is Optional.Present) {
      writer.name("lines")
      // Each list element becomes its own object. For example, two entries give an array of two
      // objects, and Present(null) gives null rather than an empty array.
      QuayDirectionInputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.lines)
    }
  }
}
