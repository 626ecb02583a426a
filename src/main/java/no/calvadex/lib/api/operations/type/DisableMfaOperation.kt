/*
 * The companion DisableMfaAdapter exposes an ObjectType named DisableMfa and acts as a
 * BuilderFactory that makes each new DisableMfaQuery with the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class DisableMfaOperation() {
  public companion object DisableMfaAdapter : BuilderFactory<DisableMfaQuery> {
    public val disableMfaOperation: ObjectType = ObjectType.Builder("DisableMfa").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DisableMfaQuery =
        DisableMfaQuery(customScalarAdapters)
  }
}
