/*
 * Writes the single favoritePlace variable of the save-favorite-place mutation, handing the nested
 * input to its own adapter, which obj() wraps in a JSON object.
 */
package app.graphql.adapters

import app.api.adapters.CreateFavoritePlaceInput_v2Adapter
import app.graphql.SaveFavoritePlaceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object FavoritePlaceInputAdapter {
    fun write(
        writer: JsonWriter,
        value: SaveFavoritePlaceMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        writer.name("favoritePlace")
        CreateFavoritePlaceInput_v2Adapter.obj().toJson(writer, customScalarAdapters, value.favoritePlace)
    }
}
