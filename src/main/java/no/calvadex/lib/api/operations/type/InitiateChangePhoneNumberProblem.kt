/*
 * Defines a DSL builder for the InitiateChangePhoneNumberProblem object, whose only typed field,
 * problemType, is read and written through a BuilderProperty.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.TravelModeAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder whose fields collect in __fields; build() wraps them in an InitiateChangePhoneNumberProblemMap.
 */
@DataBuilderDsl
class InitiateChangePhoneNumberProblem(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InitiateChangePhoneNumberProblemMap>(customScalarAdapters) {
  /**
   * Backing state for problemType, created with TravelModeAdapter as its adapter.
   */
  private val problemTypeState: BuilderProperty<InitiateChangePhoneNumberProblemType2> =
    BuilderProperty<InitiateChangePhoneNumberProblemType2>(TravelModeAdapter)

  /**
   * Property references handed to the state's getValue and setValue; index 0 is problemType.
   */
  private val propertyDelegates = arrayOf(::problemType)

  var problemType: InitiateChangePhoneNumberProblemType2
    get() = problemTypeState.getValue(this, propertyDelegates[0])
    set(newValue) {
      problemTypeState.setValue(this, propertyDelegates[0], newValue)    }
  init {
    // Set at construction, so every built object carries this typename unless __typename is
    // assigned again before build().
    __typename = "InitiateChangePhoneNumberProblem"
  }

  override fun build(): InitiateChangePhoneNumberProblemMap = InitiateChangePhoneNumberProblemMap(__fields)
}
