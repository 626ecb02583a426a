package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class VerifyChangePhoneNumberType {
  public companion object : q_2<VerifyChangePhoneNumberQuery> {
    public val type: F0_2 = F0_2.a_2("VerifyChangePhoneNumber").a()

    /**
     * Each call returns a new query; the adapters are passed through without change.
     */
    public override fun a(customScalarAdapters: K_2): VerifyChangePhoneNumberQuery =
        VerifyChangePhoneNumberQuery(customScalarAdapters)
  }
}
