/*
 * Writes the profile creation mutation's variables as name/value pairs. No beginObject or
 * endObject is called here, so the writer must already be inside an open JSON object. First name,
 * last name and email are always written through the non-null string adapter.
 */
package app.graphql.adapters

import app.graphql.CreateProfileV2Mutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object CreateProfileV2VariablesAdapter {

    fun write(
        writer: JsonWriter,
        value: CreateProfileV2Mutation,
        customScalarAdapters: CustomScalarAdapters,
        emitDefaults: Boolean,
    ) {
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)

        // The phone number is only written when it was given
        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            // present() writes the string held inside Optional.Present. An Absent phone number
            // leaves the key out altogether instead of sending null.
            StringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.phoneNumber,
            )
        }
    }
}
