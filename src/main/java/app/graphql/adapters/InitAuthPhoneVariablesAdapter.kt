/*
 * Writes the phoneNumber variable of InitAuthPhoneMutation as one string key inside a JSON object
 * the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.InitAuthPhoneMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object InitAuthPhoneVariablesAdapter {
    fun write(writer: JsonWriter, value: InitAuthPhoneMutation, customScalarAdapters: CustomScalarAdapters, toto: Boolean) {
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
