package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class FinalizeForgotPasswordType {
  public companion object : q_2<FinalizeForgotPasswordQuery> {
    public val type: F0_2 = F0_2.a_2("FinalizeForgotPassword").a()

    /**
     * Each call returns a new query bound to the supplied adapters; nothing is cached.
     */
    public override fun a(customScalarAdapters: K_2): FinalizeForgotPasswordQuery =
        FinalizeForgotPasswordQuery(customScalarAdapters)
  }
}
