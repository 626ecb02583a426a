package no.calvadex.lib.api.operations.type

import adapters.RetryableVerifyForgotPasswordProblemTypeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.r_2

@N_2
class RetryableVerifyForgotPasswordProblemBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Fare>(customScalarAdapters) {
    init {
        // Runs at construction, so this call always happens before any property is set on the
        // builder.
        g("RetryableVerifyForgotPasswordProblem")
    }

    public override fun build(): Fare {
        return Fare(
            c()
        )
    }

    /**
     * Unlike session, this property goes through RetryableVerifyForgotPasswordProblemTypeAdapter
     * via r_2.
     */
    public var retryableProblemType: RetryableVerifyForgotPasswordProblemType2 by (
            r_2(RetryableVerifyForgotPasswordProblemTypeAdapter)
    )

    public var session: String by c()
}
