/*
 * Exposes a single ObjectType named "QuayAccessibilityFilterValues", built once when the companion
 * is initialized. The companion also acts as the BuilderFactory that gives each caller a new
 * QuayAccessibilityFilterValuesBuilder for the supplied CustomScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class QuayAccessibilityFilterValues {
  companion object : BuilderFactory<QuayAccessibilityFilterValuesBuilder> {
    private val quayAccessibilityFilterValuesType: ObjectType =
        ObjectType.Builder("QuayAccessibilityFilterValues").build()

    public fun getQuayAccessibilityFilterValuesType(): ObjectType = quayAccessibilityFilterValuesType

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): QuayAccessibilityFilterValuesBuilder =
        QuayAccessibilityFilterValuesBuilder(customScalarAdapters)
  }
}
