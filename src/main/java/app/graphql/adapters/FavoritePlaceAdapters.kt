/*
 * Converts the SaveFavoritePlaceMutation response between JSON and its model in two levels.
 * CreateFavoritePlaceAdapter handles the top-level createFavoritePlace_v2 field and hands its
 * object, buffered by obj(true), to FavoritePlaceTypenameAdapter. That adapter reads __typename,
 * rewinds, and parses the same object again as a stop place fragment, so the buffering and the
 * rewind must stay paired. Writing mirrors this: first the field name, then __typename and the
 * fragment's fields inside one object.
 */
package app.graphql.adapters

import app.fragments.Adapters
import app.graphql.SaveFavoritePlaceMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object FavoritePlaceAdapters {

    object FavoritePlaceTypenameAdapter : Adapter<SaveFavoritePlaceMutation.CreateFavoritePlace_v2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveFavoritePlaceMutation.CreateFavoritePlace_v2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind so the fragment adapter reads the same object again.
            reader.rewind()
            // Parsed from the start of the same object, so the fragment reads its fields
            // independently of the __typename loop above.
            val favoritePlaceFragment = Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
            // The fragment is parsed before this check, yet a missing __typename still makes
            // missingField throw.
            return SaveFavoritePlaceMutation.CreateFavoritePlace_v2(
                __typename = __typename ?: missingField(reader, "__typename"),
                favoritePlaceFragment = favoritePlaceFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveFavoritePlaceMutation.CreateFavoritePlace_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.favoritePlaceFragment)
        }

        /**
         * This list has a single entry, so only index 0, the key __typename, is handled.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }

    object CreateFavoritePlaceAdapter : Adapter<SaveFavoritePlaceMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveFavoritePlaceMutation.Data {
            var createFavoritePlace: SaveFavoritePlaceMutation.CreateFavoritePlace_v2? = null

            // The labelled break ends the while loop as soon as selectName returns anything but 0.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so the nested adapter's rewind can replay it.
                    0 -> createFavoritePlace = FavoritePlaceTypenameAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break@loop
                }
            }

            return SaveFavoritePlaceMutation.Data(
                createFavoritePlace_v2 = createFavoritePlace ?: missingField(reader, "createFavoritePlace_v2")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveFavoritePlaceMutation.Data) {
            writer.name("createFavoritePlace_v2")
            FavoritePlaceTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.createFavoritePlace_v2)
        }

        /**
         * Index 0 maps to createFavoritePlace_v2, which is also the name toJson writes and the one
         * missingField reports.
         */
        val RESPONSE_NAMES = listOf("createFavoritePlace_v2")
    }
}
