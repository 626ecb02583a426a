package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class AgreementSummaryType {
  public companion object : q_2<AgreementSummaryBuilder> {
    public val type: F0_2 = F0_2.a_2("AgreementSummary").a()

    /**
     * A new builder per call, so one caller's half-built object never reaches another.
     */
    public override fun a(customScalarAdapters: K_2): AgreementSummaryBuilder = AgreementSummaryBuilder(customScalarAdapters = customScalarAdapters)

  }
}
