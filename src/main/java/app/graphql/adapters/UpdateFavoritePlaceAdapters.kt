/*
 * Parses and writes the result of the update-favorite mutation. The root reads the required
 * updateFavoritePlace_v2 field through a node adapter wrapped with obj(true). That wrapper buffers
 * the object, so the node can first pick out __typename and then rewind and pass the whole object
 * to the stop place fragment adapter. Writing mirrors this: the root emits the field name, the
 * wrapper opens the object, and the node writes __typename followed by the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.Adapters
import app.graphql.UpdateFavoriteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateFavoritePlaceAdapters {
    /**
     * Root JSON adapter for [UpdateFavoriteMutation.Data]
     */
    object UpdateFavoritePlaceRootAdapter : Adapter<UpdateFavoriteMutation.Data> {
        /**
         * Position 0 in this list is what the when below matches for updateFavoritePlace_v2.
         */
        private val RESPONSE_NAMES = listOf("updateFavoritePlace_v2")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFavoriteMutation.Data {
            var updateFavoritePlaceV2: UpdateFavoriteMutation.UpdateFavoritePlace_v2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered reading is needed here because the node adapter calls rewind on
                    // this same object.
                    0 -> updateFavoritePlaceV2 = FavoritePlaceNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so an absent field never reaches the Data constructor.
            if (updateFavoritePlaceV2 == null) {
                missingField(reader, "updateFavoritePlace_v2")
            }
            return UpdateFavoriteMutation.Data(
                updateFavoritePlace_v2 = updateFavoritePlaceV2
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFavoriteMutation.Data) {
            writer.name("updateFavoritePlace_v2")
            FavoritePlaceNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateFavoritePlace_v2)
        }
    }

    /**
     * JSON adapter for [UpdateFavoriteMutation.UpdateFavoritePlace_v2]
     */
    object FavoritePlaceNodeAdapter : Adapter<UpdateFavoriteMutation.UpdateFavoritePlace_v2> {
        private val RESPONSE_NAMES = listOf("__typename")
        val responseNames: List<String> get() = RESPONSE_NAMES
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFavoriteMutation.UpdateFavoritePlace_v2 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns to the start of the buffered object so the fragment adapter reads from the
            // first field, __typename included.
            reader.rewind()
            val favoritePlaceFragment = Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
            // This is checked after the fragment read, so a missing __typename is reported only if
            // the fragment parsed.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return UpdateFavoriteMutation.UpdateFavoritePlace_v2(
                __typename = typename,
                favoritePlaceFragment = favoritePlaceFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFavoriteMutation.UpdateFavoritePlace_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The stop place fragment writes its fields into the same object right after
            // __typename.
            Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.favoritePlaceFragment)
        }
    }
}
