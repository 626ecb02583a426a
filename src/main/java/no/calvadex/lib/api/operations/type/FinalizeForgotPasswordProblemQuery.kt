package no.calvadex.lib.api.operations.type

import app.api.adapters.ProductKindAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class FinalizeForgotPasswordProblemQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<FinalizeForgotPasswordProblemData>(customScalarAdapters) {
    /**
     * Declared non-null and given a bare adapter, while the same field in
     * AgeRestrictedAgreementsProblemQuery is nullable and wraps its adapter in nullable().
     */
    var problemType: FinalizeForgotPasswordProblemType by BuilderProperty(ProductKindAdapter)

    init {
        __typename = "FinalizeForgotPasswordProblem"
    }

    override fun build(): FinalizeForgotPasswordProblemData = FinalizeForgotPasswordProblemData(__fields)
}
