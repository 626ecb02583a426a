package app.graphql.adapters

import app.graphql.VerifyOtpPhoneMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object PhoneNumberInputAdapter {
  fun writeSessionInput(
    writer: JsonWriter,
    `value`: VerifyOtpPhoneMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // JSON keys differ from the property names: phone, verificationCode and session are written as
    // phoneNumber, code and sessionId.
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.verificationCode)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.session)
  }
}
