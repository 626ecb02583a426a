/*
 * Exposes the Quay schema object type, and its companion, acting as factory, makes a new
 * QuayBuilder for the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public  class QuayType {
  public companion object : BuilderFactory<QuayBuilder> {
    public val type: ObjectType = ObjectType.Builder("Quay").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): QuayBuilder = QuayBuilder(customScalarAdapters)
  }
}
