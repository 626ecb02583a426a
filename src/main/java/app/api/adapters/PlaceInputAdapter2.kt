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
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInputV2

public object PlaceInputAdapter2 : Adapter<CreateFavoritePlaceInputV2> {
  /**
   * Input-only type. Reading it from a response throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateFavoritePlaceInputV2 = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateFavoritePlaceInputV2,
  ) {
    // type and placeId are always written. Every other key appears only when its Optional is
    // Present, and Present(null) writes null.
    writer.name("type")
    TicketStatusAdapter.toJson(writer, customScalarAdapters, value.typeInput)
    if (value.descriptionInput is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.descriptionInput)
    }

    writer.name("placeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeIdInput)
    if (value.geoPlaceIdInput is Optional.Present) {
      writer.name("geoPlaceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.geoPlaceIdInput)
    }

    if (value.locationInput is Optional.Present) {
      writer.name("location")
      // obj() wraps the coordinate fields in their own nested JSON object. nullable() lets
      // Present(null) write a literal null.
      CoordinatesInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.locationInput)
    }

    if (value.linesInput is Optional.Present) {
      writer.name("lines")
      // Writes an array with one nested object per entry, or null for Present(null). Absent omits
      // the key.
      QuayDirectionInputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.linesInput)
    }
  }
}
