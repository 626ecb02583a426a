/*
 * Writes the favourite-line query's variables: line as a nested object through
 * QuayDirectionInputAdapter, then stopPlaceId as a string.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.QuayDirectionInputAdapter
import app.graphql.FavouriteLineQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj

public object LineStopAdapter {
    public fun write(writer: JsonWriter, value: FavouriteLineQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("line")
        // obj() opens and closes the nested JSON object around the input adapter's fields.
        QuayDirectionInputAdapter.obj().toJson(writer, customScalarAdapters, value.line)
        writer.name("stopPlaceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceId)
    }
}
