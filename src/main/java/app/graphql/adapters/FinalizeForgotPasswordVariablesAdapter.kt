/*
 * Writes the phoneNumber, session and password variables of FinalizeForgotPasswordMutation as
 * string fields into the caller's open JSON object.
 */
package app.graphql.adapters

import app.graphql.FinalizeForgotPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object FinalizeForgotPasswordVariablesAdapter {

  /**
   * Each field name is written before its value, and the caller opens and closes the surrounding
   * object.
   */
  fun writeLoginInput(writer: JsonWriter, value: FinalizeForgotPasswordMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("session")
    StringAdapter.toJson(writer, customScalarAdapters, value.session)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }

}
