package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

public class OtpVerifyPhoneResultType {
  public companion object : q_2<PlainQuery2> {
    /**
     * Names the type together with its two member types, LoginType and OtpVerifyPhoneProblem.
     */
    public val type: T0_2 = T0_2(
      "OtpVerifyPhoneResult",
      LoginType.type, OtpVerifyPhoneProblem.type
    )

    override fun a(customScalarAdapters: CustomScalarAdapters): PlainQuery2 =
        PlainQuery2(customScalarAdapters)
  }
}
