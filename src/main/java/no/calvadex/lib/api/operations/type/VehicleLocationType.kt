/*
 * Names the GraphQL object type VehicleLocation, and its companion, as a BuilderFactory, supplies
 * VehicleLocationQuery builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class VehicleLocationType {
  public companion object : BuilderFactory<VehicleLocationQuery> {
    public val type: ObjectType = ObjectType.Builder(name="VehicleLocation").build()

    /**
     * Each call returns a new builder bound to the given adapters; none is cached.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleLocationQuery =
        VehicleLocationQuery(customScalarAdapters)
  }
}
