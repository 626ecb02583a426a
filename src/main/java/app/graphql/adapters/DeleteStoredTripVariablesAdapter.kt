/*
 * Writes the stored-trip deletion mutation's id variable as a string field into the JSON object
 * the caller has already begun.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.DeleteStoredTripMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

internal object DeleteStoredTripVariablesAdapter {
    fun write(writer: JsonWriter, value: DeleteStoredTripMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
