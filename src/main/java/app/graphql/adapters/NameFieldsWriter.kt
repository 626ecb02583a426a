package app.graphql.adapters

import app.graphql.UpdateUserNamesMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

/** Writes the first and last name variables that are present. */
object NameFieldsWriter {
    /**
     * Absent variables are left out entirely, and Present ones are written as strings. The
     * properties hold non-null strings, so no explicit JSON null is sent.
     */
    fun writeNameFields(
        writer: JsonWriter,
        value: UpdateUserNamesMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        if (value.firstName is Optional.Present) {
            writer.name("firstName")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
        }
        if (value.lastName is Optional.Present) {
            writer.name("lastName")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
        }
    }
}
