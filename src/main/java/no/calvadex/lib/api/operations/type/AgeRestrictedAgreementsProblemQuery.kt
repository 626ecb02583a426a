package no.calvadex.lib.api.operations.type

import app.api.adapters.SearchModeEnumAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2

@N_2
class AgeRestrictedAgreementsProblemQuery(customScalarAdapters: K_2) : C0_2<AgeRestrictedAgreementsProblemData>(customScalarAdapters) {
    /**
     * Nullable, and the adapter is wrapped in b_2.f; FinalizeForgotPasswordProblemQuery declares
     * the same field non-null with a bare adapter.
     */
    var problemType: AgeRestrictedAgreementsProblemType? by r_2(b_2.f(SearchModeEnumAdapter))

    init {
        g("AgeRestrictedAgreementsProblem")
    }

    override fun b(): AgeRestrictedAgreementsProblemData = AgeRestrictedAgreementsProblemData(c())
}
