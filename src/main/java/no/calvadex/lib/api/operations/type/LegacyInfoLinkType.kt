/*
 * Holds one ObjectType named LegacyInfoLink, made once when the companion is initialized, and
 * creates LegacyInfoLinkBuilder instances on request.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class LegacyInfoLinkType {
  public companion object : BuilderFactory<LegacyInfoLinkBuilder> {
    private val type: ObjectType = ObjectType.Builder("LegacyInfoLink").build()

    public fun getType(): ObjectType = type

    /**
     * Returns a new builder on each call, tied to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LegacyInfoLinkBuilder =
        LegacyInfoLinkBuilder(customScalarAdapters)
  }
}
