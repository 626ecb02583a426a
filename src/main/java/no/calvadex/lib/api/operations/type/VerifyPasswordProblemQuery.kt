/*
 * Builds a VerifyPasswordProblem object in the inherited field map. init sets the typename,
 * problemType is converted through PasswordProblemTypeAdapter, and session is stored as it is.
 * build wraps the map in a VerifyPasswordProblemMap.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PasswordProblemTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class VerifyPasswordProblemQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VerifyPasswordProblemMap>(customScalarAdapters) {
  init {
    __typename = "VerifyPasswordProblem"
  }

  private val problemTypeProperty: BuilderProperty<PasswordProblemType> = BuilderProperty(PasswordProblemTypeAdapter)

  public var problemType: PasswordProblemType by problemTypeProperty

  /**
   * Map delegation stores this value under the key "session" without any adapter, and a null value
   * is allowed.
   */
  public var session: String? by __fields

  override fun build(): VerifyPasswordProblemMap = VerifyPasswordProblemMap(this.__fields)
}
