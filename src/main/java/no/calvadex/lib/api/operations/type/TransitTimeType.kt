package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TransitTimeType {
    companion object : q_2<TransitTimeBuilder> {
        override fun a(customScalarAdapters: K_2): TransitTimeBuilder = TransitTimeBuilder(customScalarAdapters)

        /**
         * Defined from the TransitTime name alone, with no related types listed.
         */
        val type: F0_2 = F0_2.a_2("""TransitTime""").a()
    }
}
