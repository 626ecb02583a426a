package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class GetEditTokenQuery {
    companion object : BuilderFactory<GetEditTokenBuilder> {
        val operation: ObjectType = ObjectType
            .Builder("GetEditToken")
            .build()
        /**
         * Each call builds a new GetEditTokenBuilder, while operation is created only once, with
         * the companion.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): GetEditTokenBuilder =
            GetEditTokenBuilder(customScalarAdapters)
    }
}
