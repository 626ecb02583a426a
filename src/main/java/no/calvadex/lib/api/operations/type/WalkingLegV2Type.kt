package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class WalkingLegV2Type {

    companion object : q_2<WalkingLegV2Builder> {
    /**
     * The name string differs in spelling from the class name.
     */
    val type: F0_2 = F0_2.a_2(
        "WalkingLeg_v2"
    )
        .d(listOf(LegType.type))
        .a()

    /**
     * Returns a new builder on every call, using the given adapters.
     */
    override fun a(
        customScalarAdapters: K_2,
    ): WalkingLegV2Builder = WalkingLegV2Builder(customScalarAdapters)
  }
}
