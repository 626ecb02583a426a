package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class JourneyV2Type {
    companion object : q_2<JourneyV2Query> {
        /**
         * The name "Journey_v2", underscore included, must match the schema type exactly.
         */
        val type: ObjectType = ObjectType.Builder("Journey_v2").a()

        override fun a(customScalarAdapters: CustomScalarAdapters): JourneyV2Query = JourneyV2Query(
            customScalarAdapters = customScalarAdapters,
        )
    }
}
