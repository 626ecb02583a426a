/*
 * Exposes the GraphQL object type FavoritePlace_v2 as schemaType, and its companion BuilderFactory
 * creates FavoritePlaceInput builders from the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class FavoritePlaceV2Type {
    companion object : BuilderFactory<FavoritePlaceInput> {
        val schemaType: ObjectType =
            ObjectType.Builder("FavoritePlace_v2").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): FavoritePlaceInput = FavoritePlaceInput(customScalarAdapters)
    }
}
