/*
 * Builds a VerifyForgotPasswordProblemMap while declaring no properties of its own, so its content
 * comes only from the base ObjectBuilder and the typename set in init.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@com.apollographql.apollo.api.DataBuilderDsl
class VerifyForgotPasswordProblemBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<VerifyForgotPasswordProblemMap>(
    customScalarAdapters,
) {
    init {
        __typename = "VerifyForgotPasswordProblem"
    }

    /**
     * Wraps __fields as they stand.
     */
    override fun build(): VerifyForgotPasswordProblemMap {
        return VerifyForgotPasswordProblemMap(
            __fields,
        )
    }
}
