package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class InitiateForgotPasswordProblemFragment {
  public companion object : q_2<InitiateForgotPasswordQuery> {
    public val typeCondition: F0_2 = F0_2.a_2("InitiateForgotPasswordProblem").a()

    /**
     * Each call returns a new builder bound to the given adapters, and nothing is cached here.
     */
    override fun a(customScalarAdapters: K_2): InitiateForgotPasswordQuery =
        InitiateForgotPasswordQuery(customScalarAdapters)
  }
}
