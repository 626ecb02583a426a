/*
 * Declares the GraphQL object type "StoredTripArguments" with nothing added to its builder. Its
 * companion factory creates StoredTripArgumentsBuilder instances that use the supplied custom
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class StoredTripArgumentsType {
  companion object : BuilderFactory<StoredTripArgumentsBuilder> {
    val type: ObjectType = ObjectType.Builder("StoredTripArguments").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): StoredTripArgumentsBuilder =
        StoredTripArgumentsBuilder(customScalarAdapters)
  }
}
