/*
 * Writes the phone verification mutation's variables as three string fields, phoneNumber, code and
 * sessionId, in that order, into an object the caller has opened, since no beginObject or
 * endObject is written here.
 */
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
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
