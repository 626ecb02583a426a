/*
 * Reads and writes the JSON response of DeleteLineFavouriteMutation. DeleteLineFavoritesAdapter
 * handles the top-level data object and passes its single "deleteLineFavorites" field to
 * DeleteLineFavoritesResultAdapter. That adapter takes __typename itself, then reads the same
 * object again through Adapters.StopPlaceAdapter to fill favoritePlaceFragment. The second read
 * needs a buffered reader, so the outer adapter wraps the result adapter with obj(true) in both
 * directions.
 */
package app.graphql.adapters

import app.fragments.Adapters
import app.graphql.DeleteLineFavouriteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DeleteLineFavoritesAdapters {
    object DeleteLineFavoritesAdapter :
        Adapter<DeleteLineFavouriteMutation.Data> {
        val RESPONSE_NAMES = listOf(
            "deleteLineFavorites",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeleteLineFavouriteMutation.Data {
            var deleteLineFavorites: DeleteLineFavouriteMutation.DeleteLineFavorites? = null

            // Reads keys until selectName returns anything but 0; a repeated key overwrites the
            // earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that the rewind in
                    // DeleteLineFavoritesResultAdapter.fromJson can read it a second time.
                    0 -> deleteLineFavorites =
                        DeleteLineFavoritesResultAdapter.obj(
                            true,
                        )
                            .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // A response without the key leaves the variable null, and missingField then throws
            // instead of building Data.
            return DeleteLineFavouriteMutation.Data(
                deleteLineFavorites = deleteLineFavorites ?: missingField(
                    reader,
                    "deleteLineFavorites",
                ),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteLineFavouriteMutation.Data,
        ) {
            writer.name("deleteLineFavorites")
            // obj(true) encloses the fields the result adapter writes in one nested JSON object.
            DeleteLineFavoritesResultAdapter.obj(true).toJson(
                writer,
                customScalarAdapters,
                value.deleteLineFavorites,
            )
        }
    }

    object DeleteLineFavoritesResultAdapter :
        Adapter<DeleteLineFavouriteMutation.DeleteLineFavorites> {
        val responseNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeleteLineFavouriteMutation.DeleteLineFavorites {
            var __typename: String? = null
            // Only __typename is taken here; the fragment's fields are read by the second pass
            // below.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding returns to the start of the buffered object, so StopPlaceAdapter sees
            // every field, including __typename, even though the loop has already passed them. It
            // depends on the obj(true) wrapping at the call site.
            reader.rewind() // Read the same object again for the fragment fields
            val fragment = Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
            return DeleteLineFavouriteMutation.DeleteLineFavorites(
                __typename = __typename ?: missingField(
                    reader,
                    "__typename",
                ),
                favoritePlaceFragment = fragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteLineFavouriteMutation.DeleteLineFavorites,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, not under
            // a key of their own.
            Adapters.StopPlaceAdapter.toJson(
                writer,
                customScalarAdapters,
                value.favoritePlaceFragment,
            )
        }
    }
}
