/*
 * Builds InitiateForgotPasswordProblemData objects: problemType is set through an adapter-backed
 * delegate, the typename is fixed at construction, and build wraps the collected fields.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.DirectionAdapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class InitiateForgotPasswordQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<InitiateForgotPasswordProblemData>(customScalarAdapters) {
  /**
   * problemType values are converted through DirectionAdapter.
   */
  private val problemTypeDelegate = BuilderProperty<InitiateForgotPasswordProblemType>(DirectionAdapter)

  var problemType by problemTypeDelegate

  init {
    // Set in init so the typename is already in place before any caller block runs.
    __typename = "InitiateForgotPasswordProblem"
  }

  override fun build() = InitiateForgotPasswordProblemData(__fields)
}
