package app.graphql.adapters

import JsonIo.JsonWriter
import app.graphql.UpdateFavoritePlaceSortOrderMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2

object FavoritePlaceIdsAdapter {


    @Suppress("UNUSED_PARAMETER")
    fun writeFavoritePlaceIds(
        writer: JsonWriter,
        value: UpdateFavoritePlaceSortOrderMutation,
        customScalarAdapters: CustomScalarAdapters,
        nullOptimize: Boolean
    ) {
        // Written unconditionally, unlike zone in ZoneAdapter; nullOptimize is never read, so it
        // cannot drop this field.
        writer.name("favoritePlaceIds")
        b_2.e(b_2.a).toJson(writer, customScalarAdapters, value.favoritePlaceIds)

    }

}
