/*
 * Writes an UpdateFavoritePlaceInput_v2 as a partial update in which every field is optional and
 * nullable. Each field is checked for Optional.Present: Absent leaves its key out, while
 * Present(null) writes an explicit JSON null through the nullable() wrapper, so the JSON tells a
 * missing key apart from a null value. Nested values are delegated, location to
 * CoordinatesInputAdapter and lines to QuayDirectionInputAdapter, and each is wrapped in obj() so
 * that its fields land inside their own braces.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.UpdateFavoritePlaceInput_v2

object PlaceInputAdapter : Adapter<UpdateFavoritePlaceInput_v2> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateFavoritePlaceInput_v2 {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateFavoritePlaceInput_v2
    ) {
        // The wrapper order matters: present() unwraps the Optional, nullable() then writes null
        // for a null inner value, and only a non-null value reaches TicketStatusAdapter.
        if (value.type is Optional.Present) {
            writer.name("type")
            TicketStatusAdapter.nullable().present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.type
            )
        }
        if (value.description is Optional.Present) {
            writer.name("description")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.description
            )
        }
        if (value.placeId is Optional.Present) {
            writer.name("placeId")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.placeId
            )
        }
        if (value.geoPlaceId is Optional.Present) {
            writer.name("geoPlaceId")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.geoPlaceId
            )
        }
        if (value.location is Optional.Present) {
            writer.name("location")
            // obj() adds the braces that CoordinatesInputAdapter does not write itself;
            // Present(LocationInput(59.9, 10.7)) gives
            // "location":{"latitude":59.9,"longitude":10.7}, and Present(null) gives
            // "location":null.
            CoordinatesInputAdapter.obj().nullable().present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.location
            )
        }
        if (value.lines is Optional.Present) {
            writer.name("lines")
            // Read the chain from the right: unwrap Present, write null if the list is null, and
            // otherwise open an array and write each LineFavoriteInput as its own object; an empty
            // list writes [].
            QuayDirectionInputAdapter.obj().list().nullable().present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.lines
            )
        }
    }
}
