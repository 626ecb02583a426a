/*
 * Collects ConfirmEmailProblem fields in a map preset with its GraphQL type name, then wraps that
 * map in the result.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.OtpErrorAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

/**
 * Builder for ConfirmEmailProblem objects.
 *
 */
@DataBuilderDsl
class ConfirmEmailProblemBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ConfirmEmailProblem>(customScalarAdapters) {
    init {
        // Runs at construction, so each built object carries the type name.
        __typename = "ConfirmEmailProblem"
    }

    override fun build() = ConfirmEmailProblem(__fields)

    /**
     * Stored through OtpErrorAdapter rather than a plain map delegate.
     */
    var otpError: OtpError by BuilderProperty(OtpErrorAdapter)
}
