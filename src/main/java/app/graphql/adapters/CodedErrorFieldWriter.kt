/*
 * Writes the code field of a VerifyEmailVerificationMutation as a JSON string under the name
 * "code", inside an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.VerifyEmailVerificationMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

internal object CodedErrorFieldWriter {
    fun writeCode(writer: JsonWriter, value: VerifyEmailVerificationMutation, customScalarAdapters: CustomScalarAdapters, withNulls: Boolean) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
}
