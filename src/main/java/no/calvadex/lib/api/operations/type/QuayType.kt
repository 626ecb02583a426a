package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public  class QuayType {
  public companion object : q_2<QuayBuilder> {
    public val type: F0_2 = F0_2.a_2("Quay").a()

    /**
     * Returns a fresh QuayBuilder per call, bound to the passed scalar adapters.
     */
    override fun a(customScalarAdapters: K_2): QuayBuilder = QuayBuilder(customScalarAdapters)
  }
}
