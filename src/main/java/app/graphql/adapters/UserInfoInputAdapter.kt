/*
 * Writes the profile-creation variables as four string fields into a JSON object the caller has
 * already opened.
 */
package app.graphql.adapters

import app.graphql.CreateProfileMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object UserInfoInputAdapter {
  fun writeUserInfoInput(writer: JsonWriter, value: CreateProfileMutation, customScalarAdapters: CustomScalarAdapters, sendNulls: Boolean) {
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    // The JSON name email comes from the emailAddress property; all four fields use the non-null
    // StringAdapter.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}
