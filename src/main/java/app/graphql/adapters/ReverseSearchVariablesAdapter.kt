/*
 * Writes reverse-search variables: latitude and longitude as doubles on every call, and
 * onlyAddresses only when it is Optional.Present.
 */
package app.graphql.adapters

import app.graphql.ReverseSearchQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import java.io.IOException

object ReverseSearchVariablesAdapter {
    @Throws(IOException::class)
    fun write(
        writer: JsonWriter,
        value: ReverseSearchQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        // Optional.Absent leaves the key out entirely; Present(null) still writes the key with a
        // JSON null, because the inner adapter is NullableBooleanAdapter.
        if (value.onlyAddresses is Optional.Present) {
            writer.name("onlyAddresses")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.onlyAddresses)
        }
    }
}
