/*
 * Serializes the variables of ConfirmEmailMutation into a JSON object that is already open. It
 * writes code, emailAddress and phoneNumber as plain strings, and adds refreshToken only when the
 * caller supplied it.
 */
package app.graphql.adapters

import app.graphql.ConfirmEmailMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object ConfirmEmailInputAdapter {
    /**
     * No beginObject or endObject is called here, so the caller must wrap these name/value pairs
     * in an object.
     */
    fun write(writer: JsonWriter, value: ConfirmEmailMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("emailAddress")
        StringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        // refreshToken is sent only when Present. Absent leaves the variable out of the request,
        // which the document's nullable $refreshToken allows.
        if (value.refreshToken is Optional.Present) {
            writer.name("refreshToken")
            // present() unwraps Optional.Present and hands its inner value to StringAdapter.
            StringAdapter.present()
                .toJson(writer, customScalarAdapters, value.refreshToken)
        }
    }
}
