package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class GetEditTokenQuery {
    companion object : q_2<GetEditTokenQuery2> {
        val operation: F0_2 = F0_2
            .a_2("GetEditToken")
            .a()
        /**
         * Each call builds a new GetEditTokenQuery2, while operation is created only once, with
         * the companion.
         */
        override fun a(customScalarAdapters: CustomScalarAdapters): GetEditTokenQuery2 =
            GetEditTokenQuery2(customScalarAdapters)
    }
}
