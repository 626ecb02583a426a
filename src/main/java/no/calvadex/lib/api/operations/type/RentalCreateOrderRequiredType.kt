/*
 * Describes the GraphQL object type RentalCreateOrderRequired, and its companion is the factory
 * that hands callers a RentalCreateOrderRequiredBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class RentalCreateOrderRequiredType {
  companion object : BuilderFactory<RentalCreateOrderRequiredBuilder> {
    val type: ObjectType = ObjectType.Builder("RentalCreateOrderRequired").build()

    /**
     * A new builder is made on every call, using whatever scalar adapters the caller passes.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalCreateOrderRequiredBuilder =
      RentalCreateOrderRequiredBuilder(customScalarAdapters)
  }
}
