/*
 * Describes the GraphQL object type PointOfInterest and, as its builder factory, returns a new
 * PointOfInterestBuilder using the given custom scalar adapters each time newBuilder is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class PointOfInterestType {
  public companion object : BuilderFactory<PointOfInterestBuilder> {
    public val type: ObjectType = ObjectType.Builder("PointOfInterest").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PointOfInterestBuilder =
        PointOfInterestBuilder(customScalarAdapters)
  }
}
