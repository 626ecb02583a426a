/*
 * Writes the types variable of OutstandingOrdersQuery as a JSON array, with each element encoded
 * by OutstandingOrderTypeAdapter.
 */
package app.graphql.adapters

import app.api.adapters.OutstandingOrderTypeAdapter
import app.graphql.OutstandingOrdersQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object TypesInputAdapter {
    fun write(writer: JsonWriter, value: OutstandingOrdersQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("types")
        // An empty list is written as an empty array; the field is never left out.
        OutstandingOrderTypeAdapter.list().toJson(writer, customScalarAdapters, value.types)
    }
}
