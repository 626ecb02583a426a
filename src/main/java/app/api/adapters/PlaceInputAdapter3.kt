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
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInputV3

/**
 * Writes the fields as bare name/value pairs with no beginObject or endObject, so the caller must
 * already be inside an object.
 */
object PlaceInputAdapter3 : Adapter<CreateFavoritePlaceInputV3> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateFavoritePlaceInputV3 {
    // Input types are only sent, never parsed, so reading one always throws.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateFavoritePlaceInputV3) {
    writer.name("type")
    TicketStatusAdapter.toJson(writer, customScalarAdapters, value.typeInput)
    // Absent leaves the key out entirely, while Present(null) still writes "description": null.
    if (value.descriptionInput is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.descriptionInput)
    }

    writer.name("placeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.placeIdInput)
    if (value.geoPlaceIdInput is Optional.Present) {
      writer.name("geoPlaceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.geoPlaceIdInput)
    }

    writer.name("location")
    CoordinatesInputAdapter.obj().toJson(writer, customScalarAdapters, value.locationInput)
    if (value.linesInput is Optional.Present) {
      writer.name("lines")
      // lines is a nullable list whose elements are non-null objects, each written through obj().
      QuayDirectionInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.linesInput)
    }
  }
}
