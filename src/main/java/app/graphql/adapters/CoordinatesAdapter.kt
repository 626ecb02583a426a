package app.graphql.adapters

import app.graphql.WeatherQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonWriter

object CoordinatesAdapter {
    fun writeCoordinates(
        writer: JsonWriter,
        value: WeatherQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Both values are always written, taken from latitude and longitude but sent as lat and
        // lon.
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("lon")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
