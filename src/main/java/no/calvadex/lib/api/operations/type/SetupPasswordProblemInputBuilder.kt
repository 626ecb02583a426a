/*
 * Stores an optional session value under the SetupPasswordProblem typename and wraps the field map
 * into a SetupPasswordProblemInput on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class SetupPasswordProblemInputBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SetupPasswordProblemInput>(customScalarAdapters) {
  /**
   * Aliases __fields, so the session setter writes into the map that build hands on.
   */
  private val sessionValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "SetupPasswordProblem"
  }

  public override fun build(): SetupPasswordProblemInput =
      SetupPasswordProblemInput(__fields)

  /**
   * The property is nullable, yet reading it before any set throws, because getValue needs the key
   * to be present.
   */
  public var session: String?
    get() = sessionValues.getValue("session") as String?
    set(value) {
      sessionValues["session"] = value
    }
}
