/*
 * Builds a Fare from named fields: properties assigned on the builder are collected in the
 * inherited __fields map, and build() hands that map to the Fare constructor. The typename is set
 * at construction, and build() passes on only what __fields holds when it is called.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.RetryableVerifyForgotPasswordProblemType2Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class RetryableVerifyForgotPasswordProblemBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Fare>(customScalarAdapters) {
    init {
        __typename = "RetryableVerifyForgotPasswordProblem"
    }

    public override fun build(): Fare {
        return Fare(
            __fields
        )
    }

    /**
     * Unlike session, this property goes through RetryableVerifyForgotPasswordProblemType2Adapter
     * via BuilderProperty.
     */
    public var retryableProblemType: RetryableVerifyForgotPasswordProblemType2 by (
            BuilderProperty(RetryableVerifyForgotPasswordProblemType2Adapter)
    )

    /**
     * session is read from and written to __fields under the key "session", with no adapter
     * conversion.
     */
    public var session: String by __fields
}
