/*
 * Names the LegacySituation schema object type and acts as the factory that creates
 * LegacySituation builders for given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class LegacySituationType {
  companion object : BuilderFactory<LegacySituation> {
    /**
     * The type lists SituationType's type as its single interface.
     */
    val type: ObjectType = ObjectType.Builder("LegacySituation").interfaces(listOf(
        SituationType.type,
    )).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LegacySituation = LegacySituation(customScalarAdapters)
  }
}
