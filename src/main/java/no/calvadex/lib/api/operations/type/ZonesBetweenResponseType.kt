/*
 * Describes the ZonesBetweenResponse object type, which declares no interfaces. Its companion
 * serves as the factory that makes ZonesBetweenResponse builders with the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ZonesBetweenResponseType {
  companion object ZonesBetweenResponseFactory :
      BuilderFactory<ZonesBetweenResponse> {
    val type = ObjectType.Builder("ZonesBetweenResponse").build()

    /**
     * Each call constructs a new builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        ZonesBetweenResponse(customScalarAdapters)
  }
}
