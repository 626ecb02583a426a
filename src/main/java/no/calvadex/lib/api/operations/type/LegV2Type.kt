package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class LegV2Type {
  public companion object : q_2<LegInput> {
    /**
     * Reading LegType.type here initializes LegType's companion before this value is built.
     */
    public val type: F0_2 = F0_2.a_2("Leg_v2").d(listOf(LegType.type)).a()

    override fun a(customScalarAdapters: K_2): LegInput = LegInput(customScalarAdapters)
  }
}
