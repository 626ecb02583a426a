/*
 * Holds the MobilityService object type and acts as its builder factory: newBuilder returns a new
 * MobilityServiceBuilder bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class MobilityServiceType {
  companion object : BuilderFactory<MobilityServiceBuilder> {
    val mobilityServiceType: ObjectType = ObjectType.Builder("MobilityService").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = MobilityServiceBuilder(customScalarAdapters)
  }
}
