/*
 * Writes the three UpdatePasswordMutation variables as string pairs, editToken, phoneNumber and
 * password in that order, into a JSON object the caller opened and will close. Key order follows
 * the statement order.
 */
package app.graphql.adapters

import app.graphql.UpdatePasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object EditPhoneAndPasswordInputAdapter {
  fun write(
    writer: JsonWriter,
    value: UpdatePasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("editToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.editToken)
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }
}
