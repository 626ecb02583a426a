/*
 * Defines the GraphQL object type RetryableVerifyForgotPasswordProblem and, through the companion
 * BuilderFactory, creates a new RetryableVerifyForgotPasswordProblemBuilder with the caller's
 * scalar adapters on each request.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class RetryableVerifyForgotPasswordProblemType {
    companion object : BuilderFactory<RetryableVerifyForgotPasswordProblemBuilder> {
        /**
         * Declared with no interfaces.
         */
        val type: ObjectType = ObjectType.Builder("RetryableVerifyForgotPasswordProblem").build()

        /**
         * No state is shared: each builder is separate.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RetryableVerifyForgotPasswordProblemBuilder =
            RetryableVerifyForgotPasswordProblemBuilder(
                customScalarAdapters
            )
    }
}
