package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.q_2

class AgeRestrictedAgreementsResult {
  companion object : q_2<ResponseBuilder> {
    /**
     * Members are the agreements type and its problem type; this union resolves to one of the two.
     */
    val type: UnionType = UnionType("AgeRestrictedAgreementsResult",
        AgeRestrictedAgreementsType.type, AgeRestrictedAgreementsProblemType.type
    )

    override fun a(customScalarAdapters: CustomScalarAdapters): ResponseBuilder = ResponseBuilder(customScalarAdapters)
  }
}
