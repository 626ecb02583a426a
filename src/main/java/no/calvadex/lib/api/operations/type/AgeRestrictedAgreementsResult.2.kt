package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The typename call runs after the caller's block.
 */
fun s_2.AgeRestrictedAgreementsResult(
  typename: String,
  block: ResponseBuilder.() -> Unit,
) = ResponseBuilder(a()).apply(block).apply { g(typename) }.b()
