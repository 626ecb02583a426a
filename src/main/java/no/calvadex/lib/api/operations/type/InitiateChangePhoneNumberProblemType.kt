package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

public class InitiateChangePhoneNumberProblemType {
  companion object : q_2<InitiateChangePhoneNumberProblem> {
    val type: F0_2 = F0_2.a_2("InitiateChangePhoneNumberProblem").a()

    /**
     * Each call constructs a fresh instance, so no two callers share one.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): InitiateChangePhoneNumberProblem = InitiateChangePhoneNumberProblem(customScalarAdapters)
  }
}
