/*
 * Describes the GraphQL object type StoredTripResult: getType returns one ObjectType built once
 * with the companion, and newBuilder passes the given scalar adapters into a new
 * StoredTripResultBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class StoredTripResultType {
    companion object : BuilderFactory<StoredTripResultBuilder> {
        fun getType(): ObjectType {
            return TYPE
        }

        private val TYPE: ObjectType = ObjectType
             .Builder("StoredTripResult")
            .build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): StoredTripResultBuilder
                = StoredTripResultBuilder(customScalarAdapters)
    }
}
