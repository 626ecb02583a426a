package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

public  class SituationType {
  public companion object : q_2<SituationQuery> {
    /**
     * Registered under "Situation"; its factory yields a SituationQuery rather than a builder.
     */
    public val type: v0_2 = v0_2.a_2("Situation").a()

    override fun a(customScalarAdapters: K_2): SituationQuery =
        SituationQuery(customScalarAdapters)
  }
}
