/*
 * Holds the two colour maps of a LineColor in the builder's field map and wraps them in a
 * LineColor on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for the GraphQL type `LineColor`.
 */
@DataBuilderDsl
class LineColorInput(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LineColor>(customScalarAdapters) {
  override fun build(): LineColor = LineColor(
      __fields
  )

  var color: ColorMap by __fields

  /**
   * Stored under its own key, independent of color.
   */
  var textColor: ColorMap by __fields

  init {
    __typename = "LineColor"
  }
}
