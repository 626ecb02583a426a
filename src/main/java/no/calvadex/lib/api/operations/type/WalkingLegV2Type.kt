/*
 * Declares the "WalkingLeg_v2" object type, with LegType's type among its interfaces, and uses its
 * companion as the factory that makes WalkingLegV2Builder instances.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class WalkingLegV2Type {

    companion object : BuilderFactory<WalkingLegV2Builder> {
    val type: ObjectType = ObjectType.Builder(
        "WalkingLeg_v2"
    )
        .interfaces(listOf(LegType.type))
        .build()

    /**
     * Each call returns a new builder tied to the adapters passed in.
     */
    override fun newBuilder(
        customScalarAdapters: CustomScalarAdapters,
    ): WalkingLegV2Builder = WalkingLegV2Builder(customScalarAdapters)
  }
}
