/*
 * Collects the fields of a DisableMfaProblem object in the inherited __fields map and wraps that
 * map in a DisableMfaProblemMap on build. The typename is set at construction, so it is present
 * before any field is assigned.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.DisableMfaProblemType2Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class DisableMfaProblemQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DisableMfaProblemMap>(customScalarAdapters) {
  init {
    // This runs at construction, so every map built here carries this typename even if the block
    // sets nothing.
    __typename = "DisableMfaProblem"
  }

  /**
   * problemType is converted through DisableMfaProblemType2Adapter. It is the only field this class
   * declares.
   */
  private val problemTypeProperty: BuilderProperty<DisableMfaProblemType2> =
      BuilderProperty(DisableMfaProblemType2Adapter)

  public var problemType: DisableMfaProblemType2 by problemTypeProperty

  override fun build(): DisableMfaProblemMap = DisableMfaProblemMap(this.__fields)
}
