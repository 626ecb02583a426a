/*
 * Writes the three string variables of SetupPasswordMutation as name/value pairs into a JSON
 * object the caller has already begun. This writer adds no begin or end markers of its own.
 */
package app.graphql.adapters

import app.graphql.SetupPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

public object LoginVariablesWriter {
  @Throws(IOException::class)
  public fun writeVariables(
    writer: JsonWriter,
    `value`: SetupPasswordMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Entries are written in this fixed order: phoneNumber, password, sessionId. Each one is a
    // single StringAdapter call.
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
