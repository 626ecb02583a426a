/*
 * Writes the three string variables of VerifyForgotPasswordMutation (phoneNumber, session and
 * code) as named fields, in that order, into a JSON object that the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.VerifyForgotPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object PhoneLoginAdapter {
  fun write(
    writer: JsonWriter,
    value: VerifyForgotPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    sendApqExtensions: kotlin.Boolean,
  ) {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("session")
    StringAdapter.toJson(writer, customScalarAdapters, value.session)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
