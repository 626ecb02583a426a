/*
 * Names the DestinationOutput object type and, through companion Factory, acts as the
 * BuilderFactory that creates DestinationOutputBuilder instances for given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class DestinationOutputType {
  companion object Factory : BuilderFactory<DestinationOutputBuilder> {
    /**
     * This is built once, when the companion initialises, so every read returns the same
     * ObjectType.
     */
    val type: ObjectType = ObjectType.Builder("DestinationOutput").build()

    /**
     * Returns DestinationOutputBuilder, not DestinationOutputType. Each call creates a new instance.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DestinationOutputBuilder =
        DestinationOutputBuilder(customScalarAdapters)
  }
}
