package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class GetEditTokenResultType {
    companion object : q_2<NoVariablesQuery> {
        /**
         * Pairs the name "GetEditTokenResult" with the types of GetEditTokenQuery and
         * EditTokenProblemType.
         */
        val type: T0_2 = T0_2("GetEditTokenResult", GetEditTokenQuery.type, EditTokenProblemType.type)

        override fun a(customScalarAdapters: K_2): NoVariablesQuery = NoVariablesQuery(customScalarAdapters)
    }
}
