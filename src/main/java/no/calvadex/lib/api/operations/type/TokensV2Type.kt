/*
 * Companion exposes the GraphQL object type Tokens_v2 and, as its BuilderFactory, creates a
 * TokensV2Fields builder for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class TokensV2Type {
  companion object Companion : BuilderFactory<TokensV2Fields> {
    /**
     * The schema spelling keeps its underscore.
     */
    val type = ObjectType.Builder("Tokens_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TokensV2Fields =
        TokensV2Fields(customScalarAdapters)
  }
}
