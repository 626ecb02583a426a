package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class JourneyStopV2Type {
  public companion object : q_2<JourneyStopV2> {
    /**
     * The name string keeps the JourneyStop_v2 spelling, which differs from the Kotlin class name.
     */
    private val typeValue: F0_2 = F0_2.a_2("JourneyStop_v2").a()

    fun getType(): F0_2 = typeValue

    override fun a(customScalarAdapters: K_2): JourneyStopV2 = JourneyStopV2(customScalarAdapters)
  }
}
