/*
 * Exposes the schema object type named ClientUris, and its companion acts as a BuilderFactory that
 * creates ClientUrisQuery builders bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class ClientUrisType {
  public companion object : BuilderFactory<ClientUrisQuery> {
    public val type: ObjectType = ObjectType.Builder("ClientUris").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ClientUrisQuery =
        ClientUrisQuery(customScalarAdapters)
  }
}
