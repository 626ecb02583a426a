package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class InitiateForgotPasswordResultType {
    // Describes the union and creates builders for it.
    companion object : q_2<InitiateForgotPasswordResultBuilder> {
        /**
         * Member types are listed after the union name in a fixed order: success first, then
         * problem.
         */
        val type: T0_2 = T0_2(
        "InitiateForgotPasswordResult",
        InitiateForgotPasswordSuccessType.type,
        InitiateForgotPasswordProblemType.type)

        /**
         * Each call returns a new builder tied to the adapters passed in.
         */
        override fun a(customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordResultBuilder =
            InitiateForgotPasswordResultBuilder(customScalarAdapters)
    }
}
