/*
 * Builds a VerifyForgotPassword object: init fixes __typename, session is kept in the field map,
 * and build wraps that map in a VerifyForgotPasswordMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class VerifyForgotPasswordQuery(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<VerifyForgotPasswordMap>(
  customScalarAdapters
) {
  init {
    __typename = "VerifyForgotPassword"
  }

  /**
   * Reading this before it is assigned throws, since the map has no entry for it.
   */
  var session: String by __fields

  override fun build() = VerifyForgotPasswordMap(
    __fields = __fields
  )
}
