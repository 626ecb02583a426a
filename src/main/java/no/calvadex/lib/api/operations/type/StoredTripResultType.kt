package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class StoredTripResultType {
    companion object : q_2<StoredTripResultBuilder> {
        /**
         * Every call returns the same TYPE instance, built once when the companion initializes.
         */
        fun getType(): F0_2 {
            return TYPE
        }

        private val TYPE: F0_2 = F0_2
             .a_2("StoredTripResult")
            .a()

        /**
         * Each call returns a new builder bound to the given adapters.
         */
        override fun a(customScalarAdapters: K_2): StoredTripResultBuilder
                = StoredTripResultBuilder(customScalarAdapters)
    }
}
