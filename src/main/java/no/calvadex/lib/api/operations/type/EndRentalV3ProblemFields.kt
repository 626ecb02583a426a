/*
 * Builds response data for the `EndRentalV3Problem` schema type in Apollo's data-builder DSL: the
 * constructor fixes `__typename`, callers assign `type`, then `build()` wraps the collected
 * `__fields`.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.EndRentalProblemTypeAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for `EndRentalV3Problem` objects.
 */
@DataBuilderDsl
public class EndRentalV3ProblemFields(customScalarAdapters: CustomScalarAdapters) :
  ObjectBuilder<ResponseData>(customScalarAdapters) {
  /**
   * Values given to type go through EndRentalProblemTypeAdapter.
   */
  private val typeDelegate: BuilderProperty<EndRentalProblemType> =
      BuilderProperty(EndRentalProblemTypeAdapter)

  public var type: EndRentalProblemType by typeDelegate

  init {
    // Set at construction, so every built object carries this type name even if no field is
    // assigned.
    __typename = "EndRentalV3Problem"
  }

  /**
   * Takes whatever fields were assigned before the call.
   */
  public override fun build(): ResponseData = ResponseData(__fields)
}
