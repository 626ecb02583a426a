/*
 * Names the GraphQL object type "EnturIDBKeysSuccess", and its companion BuilderFactory creates
 * TokenValidityFragment builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class EnturIdbKeysSuccessType {
  public companion object : BuilderFactory<TokenValidityFragment> {
    public val type: ObjectType = ObjectType.Builder("EnturIDBKeysSuccess").build()

    /**
     * Builds a new instance on every call and keeps no state between calls.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TokenValidityFragment =
        TokenValidityFragment(customScalarAdapters)
  }
}
