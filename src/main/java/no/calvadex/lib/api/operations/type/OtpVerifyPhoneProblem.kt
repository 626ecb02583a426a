package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class OtpVerifyPhoneProblem {

  companion object : q_2<OtpVerifyPhoneProblemBuilder> {
    val type: F0_2 = F0_2.a_2("OtpVerifyPhoneProblem")
        .a()

    /**
     * Each call returns a new builder bound to the given customScalarAdapters.
     */
    override fun a(customScalarAdapters: K_2): OtpVerifyPhoneProblemBuilder = OtpVerifyPhoneProblemBuilder(customScalarAdapters)
  }
}
