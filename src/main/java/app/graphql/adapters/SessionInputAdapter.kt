/*
 * Writes the phoneNumber and sessionId variables of SkipMfaMutation as two string entries into a
 * JSON object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.operations.SkipMfaMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object SessionInputAdapter {
    fun writeSessionInput(
        writer: JsonWriter,
        value: `SkipMfaMutation`,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // Both values go through the non-null StringAdapter and are written on every call.
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("sessionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    }
}
