/*
 * Describes the GraphQL object type Leg_v2, declared as implementing the interface in
 * LegType.type, and creates LegInput builders bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class LegV2Type {
  public companion object : BuilderFactory<LegInput> {
    public val type: ObjectType = ObjectType.Builder("Leg_v2").interfaces(listOf(LegType.type)).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LegInput = LegInput(customScalarAdapters)
  }
}
