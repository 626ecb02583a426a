/*
 * Builds an OtpVerifyPhoneProblemMap from the fields set on this builder, with __typename fixed to
 * OtpVerifyPhoneProblem at construction.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.OtpErrorAdapter
import com.apollographql.apollo.api.nullable

@com.apollographql.apollo.api.DataBuilderDsl
class OtpVerifyPhoneProblemBuilder(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<OtpVerifyPhoneProblemMap>(customScalarAdapters) {
  /**
   * Wrapping the adapter with nullable() lets a null otpError be stored without OtpErrorAdapter
   * handling null.
   */
  var otpError: OtpError? by com.apollographql.apollo.api.BuilderProperty(OtpErrorAdapter.nullable())

  var session: String? by __fields

  init {
    __typename = "OtpVerifyPhoneProblem"
  }

  /**
   * The result type is OtpVerifyPhoneProblemMap, the read-only map of the fields set here.
   */
  override fun build(): OtpVerifyPhoneProblemMap = OtpVerifyPhoneProblemMap(__fields)
}
