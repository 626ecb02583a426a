/*
 * Writes the phone-change mutation's three string variables into a JSON object the caller has
 * opened. It writes the edit token first, then the current number, then the new number, each under
 * its own field name and through one shared String adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.InitiateChangePhoneNumberMutation

object PhoneChangeInputAdapter {
    /**
     * Adapter write function
     */
    fun write(writer: JsonWriter, value: InitiateChangePhoneNumberMutation, customScalarAdapters: CustomScalarAdapters, `boolean`: Boolean) {
        writer.name("editToken")
        val stringAdapter: Adapter<String> = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.editToken)
        writer.name("currentPhoneNumber")
        stringAdapter.toJson(writer, customScalarAdapters, value.currentPhoneNumber)
        writer.name("newPhoneNumber")
        stringAdapter.toJson(writer, customScalarAdapters, value.newPhoneNumber)
    }
}
