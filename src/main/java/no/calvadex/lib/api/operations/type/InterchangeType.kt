/*
 * Exposes the Interchange ObjectType, built once when the companion initialises, and serves as the
 * BuilderFactory for InterchangeBuilder through companion Factory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class InterchangeType {
  companion object Factory : BuilderFactory<InterchangeBuilder> {
    val type: ObjectType = ObjectType.Builder("Interchange").build()

    /**
     * Each call builds a new InterchangeBuilder with the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InterchangeBuilder = InterchangeBuilder(customScalarAdapters)
  }
}
