package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Runs block on a new TokensV2Fields, then returns its built SetValue.
 */
inline fun s_2.buildSet(block: TokensV2Fields.() -> Unit): SetValue =
  TokensV2Fields(a()).apply(block).b()
