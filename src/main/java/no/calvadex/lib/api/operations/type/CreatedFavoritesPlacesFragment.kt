/*
 * Exposes the schema object type "CreatedFavoritesPlaces" through the companion, together with a
 * factory that creates CreatedFavoritesPlacesQuery builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class CreatedFavoritesPlacesFragment {
    companion object : BuilderFactory<CreatedFavoritesPlacesQuery> {
        val type: ObjectType =
            ObjectType
                .Builder("CreatedFavoritesPlaces")
                .build()

        /**
         * Each call returns a new builder, and nothing is cached.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CreatedFavoritesPlacesQuery =
            CreatedFavoritesPlacesQuery(customScalarAdapters)
    }
}
