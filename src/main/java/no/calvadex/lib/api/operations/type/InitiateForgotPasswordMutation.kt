/*
 * Builds an InitiateForgotPasswordMap by wrapping the builder's own field map, which the session
 * property reads and writes directly and which init seeds with __typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class InitiateForgotPasswordMutation(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InitiateForgotPasswordMap>(customScalarAdapters) {
  private val variables: MutableMap<String, Any?> = __fields

  /**
   * Reading session before it has been assigned throws, because a map delegate has no default for
   * a missing key.
   */
  public var session: String by variables

  init {
    __typename = "InitiateForgotPassword"
  }

  override fun build(): InitiateForgotPasswordMap = InitiateForgotPasswordMap(__fields)
}
