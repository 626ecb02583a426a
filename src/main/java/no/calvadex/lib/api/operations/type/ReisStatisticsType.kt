/*
 * Links the GraphQL object type "ReisStatistics" to a builder factory: type holds the built
 * ObjectType, and newBuilder passes the given scalar adapters to a new ReisStatisticsQuery.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type "ReisStatistics"; the companion creates its data builder.
 */
class ReisStatisticsType {
    companion object : BuilderFactory<ReisStatisticsQuery> {
        val type = ObjectType.Builder("ReisStatistics").build()

        /**
         * Each call creates a fresh builder that receives the caller's adapters directly.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ReisStatisticsQuery =
            ReisStatisticsQuery(customScalarAdapters)
    }
}
