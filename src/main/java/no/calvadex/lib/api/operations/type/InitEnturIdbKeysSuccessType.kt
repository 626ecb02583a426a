/*
 * Ties the GraphQL object type "InitEnturIDBKeysSuccess" to a factory that produces
 * IdbKeysSuccessBuilder instances.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class InitEnturIdbKeysSuccessType {
  public companion object : BuilderFactory<IdbKeysSuccessBuilder> {
    /**
     * The schema name string, with its own casing, is what identifies this type.
     */
    public val type: ObjectType = ObjectType.Builder("InitEnturIDBKeysSuccess").build()

    /**
     * Each call returns a new builder holding the given adapters.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): IdbKeysSuccessBuilder = IdbKeysSuccessBuilder(customScalarAdapters = customScalarAdapters)

  }
}
