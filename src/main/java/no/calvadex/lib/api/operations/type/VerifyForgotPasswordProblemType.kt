package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class VerifyForgotPasswordProblemType {
    companion object : q_2<VerifyForgotPasswordProblemBuilder> {
        val type: F0_2 = F0_2.a_2("VerifyForgotPasswordProblem").a()

        /**
         * Each call constructs a new builder, so no builder state is shared between callers.
         */
        override fun a(customScalarAdapters: K_2): VerifyForgotPasswordProblemBuilder = VerifyForgotPasswordProblemBuilder(customScalarAdapters)
    }
}
