package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class VerifyPasswordResult {
  companion object : q_2<ResponseBuilderWithAdapters> {
    /**
     * Pairs the name with the type objects of LoginType and VerifyPasswordProblemType, in that
     * order.
     */
    val type: T0_2 = T0_2("VerifyPasswordResult", arrayOf(LoginType.type,
        VerifyPasswordProblemType.type))

    override fun a(customScalarAdapters: K_2): ResponseBuilderWithAdapters {
      return ResponseBuilderWithAdapters(customScalarAdapters)
    }
  }
}
