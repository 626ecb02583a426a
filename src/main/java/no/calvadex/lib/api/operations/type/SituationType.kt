/*
 * Names Situation as an interface type, not an object type, and its companion factory yields a
 * SituationQuery built with the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

public  class SituationType {
  public companion object : BuilderFactory<SituationQuery> {
    public val type: InterfaceType = InterfaceType.Builder("Situation").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SituationQuery =
        SituationQuery(customScalarAdapters)
  }
}
