/*
 * Writes the variables of StopPlaceQuery as JSON fields: id always, and each Optional variable
 * only when it is Present.
 */
package app.graphql.adapters

import app.graphql.StopPlaceQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object StopPlaceQueryVariablesAdapter {

    // Optional variables are only written when a value is present.
    fun writeInput(writer: JsonWriter, value: StopPlaceQuery, customScalarAdapters: CustomScalarAdapters, emitDefaults: Boolean) {
        val input = value
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, input.id)
        // Absent leaves the key out entirely, while Present(null) writes an explicit null. For
        // example, departuresPerLine = Present(5) writes "departuresPerLine": 5, and Absent writes
        // nothing.
        if (input.departuresPerLine is Optional.Present) {
            writer.name("departuresPerLine")
            // present() wraps the nullable adapter so that it takes the value out of
            // Optional.Present before writing it.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, input.departuresPerLine)
        }
        if (input.omitQuaysWithoutDepartures is Optional.Present) {
            writer.name("omitQuaysWithoutDepartures")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, input.omitQuaysWithoutDepartures)
        }
        if (input.includeCancelledTrips is Optional.Present) {
            writer.name("includeCancelledTrips")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, input.includeCancelledTrips)
        }
    }
}
