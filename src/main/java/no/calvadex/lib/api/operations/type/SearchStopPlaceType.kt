/*
 * Links the GraphQL object type "SearchStopPlace" to a builder factory: type holds the built
 * ObjectType, and newBuilder passes the given scalar adapters to a new SearchStopPlaceQuery.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type "SearchStopPlace"; the companion creates its data builder.
 */
class SearchStopPlaceType {
    companion object : BuilderFactory<SearchStopPlaceQuery> {
        val type = ObjectType.Builder("SearchStopPlace").build()

        /**
         * Each call creates a fresh builder that receives the caller's adapters directly.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SearchStopPlaceQuery =
            SearchStopPlaceQuery(customScalarAdapters)
    }
}
