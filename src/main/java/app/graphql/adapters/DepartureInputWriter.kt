package app.graphql.adapters

import app.graphql.DeparturesByLineQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

internal object DepartureInputWriter {
    /**
     * The Kotlin names differ from the variable names that are sent. identifier goes out as id,
     * departuresLimit as departuresPerLine, and cancelledTripsIncluded as includeCancelledTrips.
     */
    fun write(writer: JsonWriter, value: DeparturesByLineQuery, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
        // Absent leaves the key out, while Present(null) sends an explicit null.
        if (value.departuresLimit is Optional.Present) {
            writer.name("departuresPerLine")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.departuresLimit)
        }
        if (value.cancelledTripsIncluded is Optional.Present) {
            writer.name("includeCancelledTrips")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.cancelledTripsIncluded)
        }
    }
}
