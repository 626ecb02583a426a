/*
 * Writes the four bounding-box coordinates of a StopPlacesInAreaQuery as JSON name/value pairs, in
 * this order: minimum latitude, minimum longitude, maximum latitude, maximum longitude.
 */
package app.graphql.adapters

import app.graphql.StopPlacesInAreaQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonWriter

object CoordinateBoundsAdapter {

    /**
     * Emits only names and values, so the caller must already have opened the enclosing JSON
     * object and must close it afterwards.
     */
    fun writeBounds(writer: JsonWriter, value: StopPlacesInAreaQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("minimumLatitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.minimumLatitude)

        writer.name("minimumLongitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.minimumLongitude)

        writer.name("maximumLatitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.maximumLatitude)

        writer.name("maximumLongitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.maximumLongitude)
    }
}
