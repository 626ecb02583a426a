/*
 * Describes the GraphQL union "AgeRestrictedAgreementsResult", whose members are the types from
 * AgeRestrictedAgreementsType and AgeRestrictedAgreementsProblemType. It creates ResponseBuilder
 * instances in two ways: through the companion's factory, or through a BuilderScope call that also
 * sets the typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope

class AgeRestrictedAgreementsResult {
  companion object : BuilderFactory<ResponseBuilder> {
    val type: UnionType = UnionType("AgeRestrictedAgreementsResult",
        AgeRestrictedAgreementsType.type, AgeRestrictedAgreementsProblemType.getType()
    )

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ResponseBuilder = ResponseBuilder(customScalarAdapters)
  }
}

/**
 * The typename is applied after block runs, so it replaces any __typename the block set.
 */
fun BuilderScope.AgeRestrictedAgreementsResult(
  typename: String,
  block: ResponseBuilder.() -> Unit,
) = ResponseBuilder(customScalarAdapters).apply(block).apply { __typename = typename }.build()
