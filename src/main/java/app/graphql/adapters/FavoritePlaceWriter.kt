/*
 * Serializes the variables of UpdateFavoriteMutation: favoritePlace is written as a nested object
 * through the obj()-wrapped PlaceInputAdapter, then the id string follows, and both keys are
 * always emitted in that order.
 */
package app.graphql.adapters

import app.api.adapters.PlaceInputAdapter
import app.graphql.UpdateFavoriteMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object FavoritePlaceWriter {
    fun write(writer: JsonWriter, value: UpdateFavoriteMutation, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
        writer.name("favoritePlace")
        PlaceInputAdapter.obj().toJson(writer, customScalarAdapters, value.favoritePlace)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
