package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class InitiateAuthPhoneProblemType {
    companion object : q_2<InitiateAuthPhoneProblemQuery> {
        /**
         * Built from the name alone, with no further settings before a().
         */
        val type: F0_2 = F0_2.a_2("InitiateAuthPhoneProblem").a()

        override fun a(customScalarAdapters: K_2): InitiateAuthPhoneProblemQuery = InitiateAuthPhoneProblemQuery(
                customScalarAdapters
        )
    }
}
