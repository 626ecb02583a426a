/*
 * Builds an EnableMfaProblemMap whose type name is fixed to EnableMfaProblem at construction. Its
 * single property, problemType, is delegated to a BuilderProperty created with
 * EnableMfaProblemTypeAdapter. build hands the builder's __fields map to EnableMfaProblemMap.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.EnableMfaProblemTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class EnableMfaProblemBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EnableMfaProblemMap>(customScalarAdapters) {
  private val problemTypeState: BuilderProperty<EnableMfaProblemType> =
      BuilderProperty(EnableMfaProblemTypeAdapter)

  init {
    __typename = "EnableMfaProblem"
  }

  public override fun build(): EnableMfaProblemMap = EnableMfaProblemMap(
    __fields
  )

  /**
   * Reads and writes go through problemTypeState, which was built with EnableMfaProblemTypeAdapter.
   */
  public var problemType: EnableMfaProblemType by problemTypeState
}
