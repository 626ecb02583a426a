/*
 * Writes the edit-token mutation's phoneNumber and password variables as two string fields, in
 * that order. They go into a JSON object that the caller has already begun and will close, and one
 * String adapter is reused for both values.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.GetEditTokenMutation

object GetEditTokenVariablesAdapter {
    /**
     * Adapter write function
     */
    fun write(writer: JsonWriter, value: GetEditTokenMutation, customScalarAdapters: CustomScalarAdapters, `boolean`: Boolean) {
        writer.name("phoneNumber")
        val stringAdapter: Adapter<String> = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("password")
        stringAdapter.toJson(writer, customScalarAdapters, value.password)
    }
}
