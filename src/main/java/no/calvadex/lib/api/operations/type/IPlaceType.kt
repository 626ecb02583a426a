package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

class IPlaceType {
    companion object : q_2<PlaceBuilder> {
        val type: v0_2 = v0_2.a_2("IPlace_v2").a()

        /**
         * Each call creates a new PlaceBuilder for the given adapters.
         */
        override fun a(customScalarAdapters: K_2): PlaceBuilder = PlaceBuilder(customScalarAdapters)
    }
}
