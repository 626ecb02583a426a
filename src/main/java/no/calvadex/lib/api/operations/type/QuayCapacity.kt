/*
 * Names the QuayCapacity object type and, through the companion, creates QuayCapacityBuilder
 * instances bound to given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

internal class QuayCapacity {
  companion object : BuilderFactory<QuayCapacityBuilder> {
    /**
     * Built with a name only, with no fields added.
     */
    val definition: ObjectType = ObjectType.Builder("QuayCapacity").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): QuayCapacityBuilder = QuayCapacityBuilder(customScalarAdapters)
  }
}
