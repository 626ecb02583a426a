package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class GetEditTokenQuery {
    companion object : BuilderFactory<GetEditTokenQuery2> {
        val operation: ObjectType = ObjectType
            .Builder("GetEditToken")
            .build()
        /**
         * Each call builds a new GetEditTokenQuery2, while operation is created only once, with
         * the companion.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): GetEditTokenQuery2 =
            GetEditTokenQuery2(customScalarAdapters)
    }
}
