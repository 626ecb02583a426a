/*
 * Declares the GraphQL union InitiateForgotPasswordResult from the success type and the problem
 * fragment's typeCondition, with the companion serving as the factory for
 * InitiateForgotPasswordResultBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class InitiateForgotPasswordResultType {
    // Describes the union and creates builders for it.
    companion object : BuilderFactory<InitiateForgotPasswordResultBuilder> {
        val type: UnionType = UnionType(
        "InitiateForgotPasswordResult",
        InitiateForgotPasswordSuccessType.type,
        InitiateForgotPasswordProblemFragment.typeCondition)

        /**
         * Each call returns a fresh builder using the caller's scalar adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordResultBuilder =
            InitiateForgotPasswordResultBuilder(customScalarAdapters)
    }
}
