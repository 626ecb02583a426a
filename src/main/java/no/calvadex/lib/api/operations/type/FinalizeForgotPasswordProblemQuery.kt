package no.calvadex.lib.api.operations.type

import app.api.adapters.ProductKindAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
class FinalizeForgotPasswordProblemQuery(customScalarAdapters: K_2) : C0_2<FinalizeForgotPasswordProblemData>(customScalarAdapters) {
    /**
     * Declared non-null and given a bare adapter, while the same field in
     * AgeRestrictedAgreementsProblemQuery is nullable and wraps its adapter in b_2.f.
     */
    var problemType: FinalizeForgotPasswordProblemType by r_2(ProductKindAdapter)

    init {
        g("FinalizeForgotPasswordProblem")
    }

    override fun b(): FinalizeForgotPasswordProblemData = FinalizeForgotPasswordProblemData(c())
}
