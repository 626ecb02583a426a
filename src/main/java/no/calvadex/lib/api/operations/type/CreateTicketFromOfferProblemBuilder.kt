/*
 * Builds CreateTicketFromOfferProblemData objects: a caller sets type, which the delegate stores
 * into __fields through its adapter, and build() wraps those collected fields.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.CreateTicketFromOfferProblemTypeAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class CreateTicketFromOfferProblemBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<CreateTicketFromOfferProblemData>(customScalarAdapters) {
  /**
   * The type value is written into __fields through CreateTicketFromOfferProblemTypeAdapter.
   */
  private val typeDelegate: BuilderProperty<CreateTicketFromOfferProblemType> = BuilderProperty<CreateTicketFromOfferProblemType>(CreateTicketFromOfferProblemTypeAdapter)

  var type: CreateTicketFromOfferProblemType by typeDelegate

  init {
    // The fixed __typename is set at construction, so built data carries it without the caller
    // setting it.
    __typename = "CreateTicketFromOfferProblem"
  }

  /**
   * Reads whatever __fields holds at call time, so set type before calling build().
   */
  override fun build(): CreateTicketFromOfferProblemData = CreateTicketFromOfferProblemData(__fields)
}
