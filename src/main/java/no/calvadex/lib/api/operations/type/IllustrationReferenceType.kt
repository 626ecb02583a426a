/*
 * Exposes the GraphQL object type named IllustrationReference, and its companion acts as the
 * BuilderFactory that creates IllustrationReferenceBuilder instances bound to the given custom
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class IllustrationReferenceType {
  public companion object : BuilderFactory<IllustrationReferenceBuilder> {
    public val type: ObjectType = ObjectType.Builder("IllustrationReference").build()

    /**
     * Each call returns a new builder, so no builder state is shared between calls.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): IllustrationReferenceBuilder =
        IllustrationReferenceBuilder(customScalarAdapters)
  }
}
