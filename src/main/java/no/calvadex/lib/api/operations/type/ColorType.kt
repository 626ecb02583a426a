/*
 * Exposes the GraphQL object type named Color, and its companion acts as the builder factory that
 * makes a ColorAdapter over the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ColorType private constructor() {
  public companion object : BuilderFactory<ColorAdapter> {
    public val type: ObjectType = ObjectType.Builder("Color").build()

    /**
     * Each call builds a new adapter, and nothing is cached between calls.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ColorAdapter = ColorAdapter(customScalarAdapters)
  }
}
