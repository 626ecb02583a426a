/*
 * Exposes the GraphQL object type InternalIDs and, through its companion's BuilderFactory, creates
 * InternalIdsBuilder instances for the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class InternalIdsType {
  public companion object : BuilderFactory<InternalIdsBuilder> {
    /**
     * The schema name is spelled with a capital IDs, unlike the Kotlin class name.
     */
    public val type: ObjectType = ObjectType.Builder("InternalIDs").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InternalIdsBuilder =
        InternalIdsBuilder(customScalarAdapters)
  }
}
