/*
 * Writes the single "id" variable of the stop place departures widget query as a named string
 * field. The caller opens and closes the enclosing object around this call.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.StopPlaceDeparturesForWidgetQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

internal object StopPlaceDeparturesForWidgetVariablesAdapter {
    fun writeId(
        writer: JsonWriter,
        value: StopPlaceDeparturesForWidgetQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // StringAdapter writes value.id as a non-null string under the "id" name.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
