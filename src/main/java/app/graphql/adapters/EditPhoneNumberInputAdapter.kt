/*
 * Writes the four string variables of the phone number change mutation as named JSON fields into
 * an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.VerifyChangePhoneNumberMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object EditPhoneNumberInputAdapter {

  /**
   * Fields are written in the order editToken, currentPhoneNumber, newPhoneNumber and code. Each
   * value goes through StringAdapter, so the JSON holds plain strings.
   */
  fun writeEditPhoneNumberInput(writer: JsonWriter, value: VerifyChangePhoneNumberMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("editToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.editToken)
    writer.name("currentPhoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.currentPhoneNumber)
    writer.name("newPhoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.newPhoneNumber)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }

}
