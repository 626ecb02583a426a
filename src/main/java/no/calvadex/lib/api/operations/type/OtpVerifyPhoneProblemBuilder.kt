package no.calvadex.lib.api.operations.type

import app.api.adapters.OtpErrorAdapter
import com.apollographql.apollo.api.nullable

@com.apollographql.apollo.api.DataBuilderDsl
class OtpVerifyPhoneProblemBuilder(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<ReadOnlyFieldsMap6>(customScalarAdapters) {
  /**
   * Wrapping the adapter with nullable() lets otpError be stored as null.
   */
  var otpError: OtpError? by com.apollographql.apollo.api.BuilderProperty(OtpErrorAdapter.nullable())

  var session: String? by __fields

  init {
    __typename = "OtpVerifyPhoneProblem"
  }

  /**
   * The result type is ReadOnlyFieldsMap6, not a type named after this builder.
   */
  override fun build(): ReadOnlyFieldsMap6 = ReadOnlyFieldsMap6(__fields)
}
