package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class AccessTokenType {
  public companion object : q_2<AccessTokenQuery> {
    /**
     * The name keeps its _v2 suffix, which the class name lacks; keep the string unchanged.
     */
    public val type: F0_2 = F0_2.a_2("AccessToken_v2").a()

    override fun a(customScalarAdapters: K_2): AccessTokenQuery =
        AccessTokenQuery(customScalarAdapters)
  }
}
