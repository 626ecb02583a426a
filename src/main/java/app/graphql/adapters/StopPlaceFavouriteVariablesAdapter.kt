/*
 * Writes the only variable of StopPlaceFavouriteQuery, id, as a string name/value pair into a
 * variables object the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.StopPlaceFavouriteQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

object StopPlaceFavouriteVariablesAdapter {

    fun write(
        writer: JsonWriter,
        value: StopPlaceFavouriteQuery,
        customScalarAdapters: CustomScalarAdapters,
        omitNulls: Boolean
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
