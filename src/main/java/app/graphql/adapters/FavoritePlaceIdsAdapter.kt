/*
 * Writes the favoritePlaceIds variable of UpdateFavoritePlaceSortOrderMutation into a JSON writer
 * as a named list of strings.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.UpdateFavoritePlaceSortOrderMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list

object FavoritePlaceIdsAdapter {


    @Suppress("UNUSED_PARAMETER")
    fun writeFavoritePlaceIds(
        writer: JsonWriter,
        value: UpdateFavoritePlaceSortOrderMutation,
        customScalarAdapters: CustomScalarAdapters,
        nullOptimize: Boolean
    ) {
        writer.name("favoritePlaceIds")
        // Each id goes through StringAdapter. nullOptimize is ignored, so the list is always
        // written.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.favoritePlaceIds)

    }

}
