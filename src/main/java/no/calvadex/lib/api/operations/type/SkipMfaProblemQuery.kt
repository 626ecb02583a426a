/*
 * Builds a SkipMfaProblem map: the typename is fixed at construction, and type is stored through a
 * property that uses SkipMfaProblemTypeAdapter.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.SkipMfaProblemTypeAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl

public class SkipMfaProblemQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SkipMfaProblemMap>(customScalarAdapters) {
  init {
    // Set in init so every map built here carries this typename, even if the caller sets no
    // fields.
    __typename = "SkipMfaProblem"
  }

  /**
   * Both accessors of type delegate to this property, passing the property reference.
   */
  private val typeState: BuilderProperty<SkipMfaProblemType> =
      BuilderProperty(SkipMfaProblemTypeAdapter)

  public var type: SkipMfaProblemType
      get() = typeState.getValue(this, ::type)
      set(`value`) {
        typeState.setValue(this, ::type, value)
      }

  public override fun build(): SkipMfaProblemMap = SkipMfaProblemMap(__fields)
}
