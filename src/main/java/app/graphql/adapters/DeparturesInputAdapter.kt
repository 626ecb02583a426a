/*
 * Writes the variables of the widget departures subscription as JSON fields. id is always written,
 * while the two optional variables are written only when they are Optional.Present.
 */
package app.graphql.adapters

import app.graphql.DepartureTimeByLineForWidgetSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

/**
 * Variables adapter for [DepartureTimeByLineForWidgetSubscription]
 */
object DeparturesInputAdapter {
    fun write(
        writer: JsonWriter,
        value: DepartureTimeByLineForWidgetSubscription,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        
        // Optional.Absent writes neither name nor value, Present(null) writes an explicit null,
        // and Present(5) writes departuresPerLine as 5.
        if (value.departuresPerLine is Optional.Present<*>) {
            val departuresPerLine = value.departuresPerLine
            writer.name("departuresPerLine")
            // The is check above guards this cast, and present() unwraps the Optional and writes
            // the inner nullable Int.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, departuresPerLine as Optional.Present<Int?>)
        }
        if (value.includeCancelledTrips is Optional.Present<*>) {
            val includeCancelledTrips = value.includeCancelledTrips
            writer.name("includeCancelledTrips")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, includeCancelledTrips as Optional.Present<Boolean?>)
        }
    }
}
