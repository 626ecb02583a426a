/*
 * Writes the code and state strings of a ConfirmAuthCyrazoMutation as two named JSON values into
 * an object that the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.ConfirmAuthCyrazoMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

object CodeStateAdapter {
    /**
     * Emits "code" before "state", and both go through the non-null StringAdapter.
     */
    fun writeCodeAndState(writer: JsonWriter, value: ConfirmAuthCyrazoMutation, customScalarAdapters: CustomScalarAdapters, strictNulls: Boolean) {
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("state")
            StringAdapter.toJson(writer, customScalarAdapters, value.state)
    }

}
