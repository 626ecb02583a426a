/*
 * Writes the single refreshToken variable of SignOutMutation as a required string field into an
 * object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.SignOutMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object RefreshTokenInputAdapter {
    fun write(writer: JsonWriter, value: SignOutMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("refreshToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }
}
