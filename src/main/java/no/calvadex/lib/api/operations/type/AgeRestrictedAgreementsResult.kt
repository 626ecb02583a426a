package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class AgeRestrictedAgreementsResult {
  companion object : BuilderFactory<ResponseBuilder> {
    /**
     * Members are the agreements type and its problem type; this union resolves to one of the two.
     */
    val type: UnionType = UnionType("AgeRestrictedAgreementsResult",
        AgeRestrictedAgreementsType.type, AgeRestrictedAgreementsProblemType.type
    )

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ResponseBuilder = ResponseBuilder(customScalarAdapters)
  }
}
