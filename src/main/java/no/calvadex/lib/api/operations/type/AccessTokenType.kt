/*
 * Describes the schema object type "AccessToken_v2". The companion is also a BuilderFactory that
 * hands out AccessTokenQuery builders carrying the caller's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class AccessTokenType {
  public companion object : BuilderFactory<AccessTokenQuery> {
    public val type: ObjectType = ObjectType.Builder("AccessToken_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AccessTokenQuery =
        AccessTokenQuery(customScalarAdapters)
  }
}
