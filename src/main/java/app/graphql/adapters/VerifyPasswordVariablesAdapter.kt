/*
 * Writes the VerifyPasswordMutation variables phoneNumber, password and sessionId, in that order,
 * as name/value pairs into an object the caller has already opened. All three are non-null Strings
 * and are always written.
 */
package app.graphql.adapters

import s7.VerifyPasswordMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object VerifyPasswordVariablesAdapter {

    fun write(writer: JsonWriter, value: VerifyPasswordMutation, customScalarAdapters: CustomScalarAdapters, emitDefaults: Boolean) {
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
        writer.name("sessionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    }
}
