package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The typename call runs after the caller's block.
 */
fun BuilderScope.AgeRestrictedAgreementsResult(
  typename: String,
  block: ResponseBuilder.() -> Unit,
) = ResponseBuilder(customScalarAdapters).apply(block).apply { __typename = typename }.build()
