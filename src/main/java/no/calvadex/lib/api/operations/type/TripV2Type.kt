/*
 * Companion exposes the GraphQL object type Trip_v2 and, as its BuilderFactory, creates a
 * ValueBuilder for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class TripV2Type {
  companion object Companion : BuilderFactory<ValueBuilder> {
    /**
     * The underscore follows the schema's type name.
     */
    val type = ObjectType.Builder("Trip_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ValueBuilder = ValueBuilder(customScalarAdapters)
  }
}
