package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * [VerifyForgotPasswordType] is presented as a GraphQL object type with the name "VerifyForgotPassword".
 */
class VerifyForgotPasswordType {
    /**
     * The companion acts as the factory, so VerifyForgotPasswordType.newBuilder(adapters) can be
     * called without creating an instance.
     */
    companion object : BuilderFactory<VerifyForgotPasswordQuery> {
        /**
         * The GraphQL type representation of the "forgot password" verification.
         *
         * It is an object type with the name "VerifyForgotPassword".
         */
        val type: ObjectType = ObjectType.Builder(
            name = "VerifyForgotPassword",
        ).build()

        /**
         * Creates a new instance of the VerifyForgotPasswordQuery.
         *
         * @param customScalarAdapters Custom scalar adapters for this query.
         * @return A new instance of VerifyForgotPasswordQuery.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VerifyForgotPasswordQuery {
            // Each call constructs a separate VerifyForgotPasswordQuery, so changes to one never
            // affect another.
            return VerifyForgotPasswordQuery(customScalarAdapters)
        }
    }
}
