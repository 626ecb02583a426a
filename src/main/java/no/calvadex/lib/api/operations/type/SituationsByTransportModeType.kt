/*
 * Companion exposes the GraphQL object type SituationsByTransportMode and, as its BuilderFactory,
 * creates a SituationsByTransportModeFields builder bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class SituationsByTransportModeType {
  companion object Companion : BuilderFactory<SituationsByTransportModeFields> {
    /**
     * Built once when the companion initializes and shared by every caller.
     */
    val type = ObjectType.Builder("SituationsByTransportMode").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SituationsByTransportModeFields
        = SituationsByTransportModeFields(customScalarAdapters)
  }
}
