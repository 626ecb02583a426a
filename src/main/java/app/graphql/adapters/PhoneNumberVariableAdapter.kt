/*
 * Writes InitiateForgotPasswordMutation's phoneNumber variable as a required string under
 * "phoneNumber", as one name-value pair inside an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.InitiateForgotPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of InitiateForgotPasswordMutation as JSON.
 */
object PhoneNumberVariableAdapter {
  fun writePhoneNumber(writer: com.apollographql.apollo.api.json.JsonWriter, value: InitiateForgotPasswordMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}
