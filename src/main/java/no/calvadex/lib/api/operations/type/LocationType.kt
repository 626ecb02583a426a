/*
 * Describes the schema object type "Location". The companion is also a BuilderFactory that creates
 * LocationQuery builders carrying the caller's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class LocationType {
  public companion object : BuilderFactory<LocationQuery> {
    public val type: ObjectType = ObjectType.Builder("Location").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LocationQuery =
        LocationQuery(customScalarAdapters)
  }
}
