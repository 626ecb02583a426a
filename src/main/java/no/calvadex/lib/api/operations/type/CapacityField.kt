/*
 * Builds one ObjectType named "Capacity" once in the companion and acts as the factory that wraps
 * a given CustomScalarAdapters in a new CapacityType.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class CapacityField {
  public companion object: BuilderFactory<CapacityType> {
    private val field: ObjectType = ObjectType.Builder("Capacity").build()

    public fun b(): ObjectType = this.field

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CapacityType =
        CapacityType(customScalarAdapters)
  }
}
