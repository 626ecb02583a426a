/*
 * Gives the RentalStatusUpdate schema object type, which lists no interfaces, and lets callers
 * obtain builders for it through the companion's BuilderFactory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class RentalStatusUpdateType {
  /**
   * Schema name is RentalStatusUpdate, while the builder class is RentalStatusUpdateBuilder.
   */
  companion object : BuilderFactory<RentalStatusUpdateBuilder> {
    val type: ObjectType = ObjectType.Builder("RentalStatusUpdate").build()

    /**
     * Each call constructs a new RentalStatusUpdateBuilder bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalStatusUpdateBuilder =
        RentalStatusUpdateBuilder(customScalarAdapters)
  }
}
