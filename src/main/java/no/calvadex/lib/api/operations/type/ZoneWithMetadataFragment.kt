/*
 * Exposes the schema object type "Zone_v2WithMetadata" through the companion, together with a
 * factory that creates Zone_v2WithMetadataQuery builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ZoneWithMetadataFragment {
    companion object : BuilderFactory<Zone_v2WithMetadataQuery> {
        val type: ObjectType =
            ObjectType
                .Builder("Zone_v2WithMetadata")
                .build()

        /**
         * Each call makes a fresh builder bound to the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): Zone_v2WithMetadataQuery =
            Zone_v2WithMetadataQuery(customScalarAdapters)
    }
}
