/*
 * Exposes the GraphQL object type Journey_v2, and its companion, as a BuilderFactory, creates
 * JourneyV2Query builders bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class JourneyV2Type {
    companion object : BuilderFactory<JourneyV2Query> {
        val type: ObjectType = ObjectType.Builder("Journey_v2").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): JourneyV2Query = JourneyV2Query(
            customScalarAdapters = customScalarAdapters,
        )
    }
}
