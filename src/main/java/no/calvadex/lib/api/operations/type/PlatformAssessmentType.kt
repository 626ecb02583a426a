package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public  class PlatformAssessmentType {
  public companion object : q_2<PlatformAssessmentBuilder> {
    public val type: F0_2 = F0_2.a_2("PlatformAssessment").a()

    /**
     * Each call returns a new builder bound to the given scalar adapters; nothing is cached.
     */
    override fun a(customScalarAdapters: K_2): PlatformAssessmentBuilder =
        PlatformAssessmentBuilder(customScalarAdapters)
  }
}
