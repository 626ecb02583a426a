/*
 * Writes an InitiateDrtBookingMutation's id to a JSON writer as an "id" name followed by its
 * string value.
 */
package app.graphql.adapters

import app.graphql.InitiateDrtBookingMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object IdAdapter {
    @Suppress("UnusedParameter")
    fun writeId(
        writer: JsonWriter,
        value: InitiateDrtBookingMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Emits no braces itself, so the caller must have begun an object first.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
