/*
 * Lets a builder scope build a SetValue by configuring TokensV2Fields.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildSet(block: TokensV2Fields.() -> Unit): SetValue =
  TokensV2Fields(customScalarAdapters).apply(block).build()
