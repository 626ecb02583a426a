package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class TransportModeDetails {
  /**
   * Because the companion implements q_2, TransportModeDetails can be passed wherever a q_2 of
   * this builder is expected.
   */
  public companion object : q_2<TransportModeDetailsBuilder> {
    public val type: F0_2 = F0_2.a_2("TransportModeDetails").a()

    /**
     * Every call returns a new builder.
     */
    override fun a(customScalarAdapters: K_2): TransportModeDetailsBuilder =
        TransportModeDetailsBuilder(customScalarAdapters)
  }
}
