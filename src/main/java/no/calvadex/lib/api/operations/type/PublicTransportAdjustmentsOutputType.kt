/*
 * Declares the PublicTransportAdjustmentsOutput GraphQL object type, and its companion object
 * doubles as the BuilderFactory, so callers get both the type descriptor and new builders from one
 * place.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class PublicTransportAdjustmentsOutputType {
  companion object : BuilderFactory<PublicTransportAdjustmentsBuilder> {
    val type: ObjectType = ObjectType.Builder("PublicTransportAdjustmentsOutput").build()

    /**
     * Each call returns a fresh builder bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PublicTransportAdjustmentsBuilder =
        PublicTransportAdjustmentsBuilder(customScalarAdapters)
  }
}
