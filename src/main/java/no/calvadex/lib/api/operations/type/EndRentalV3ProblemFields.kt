package no.calvadex.lib.api.operations.type

import adapter.EndRentalV3ProblemTypeAdapter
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
   * Values given to type go through EndRentalV3ProblemTypeAdapter.
   */
  private val typeDelegate: BuilderProperty<EndRentalV3ProblemType> =
      BuilderProperty(EndRentalV3ProblemTypeAdapter)

  public var type: EndRentalV3ProblemType by typeDelegate

  init {
    // Every builder starts with the schema type name set, so built data always names
    // EndRentalV3Problem.
    __typename = "EndRentalV3Problem"
  }

  public override fun build(): ResponseData = ResponseData(__fields)
}
