package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class EstimatedCallType {
  public companion object : q_2<EstimatedCallInput> {
    public val type: F0_2 = F0_2.a_2("EstimatedCall").a()

    /**
     * Returns a new EstimatedCallInput on every call, bound to the adapters passed in. The shared
     * type value is built only once, when the companion object is first used.
     */
    override fun a(customScalarAdapters: K_2): EstimatedCallInput = EstimatedCallInput(customScalarAdapters)
  }
}
