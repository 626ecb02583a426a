/*
 * Serializes the variables of DeparturesByLineSubscription into an already open JSON object: id is
 * always written, and the two optional variables are written only when they are set.
 */
package app.graphql.adapters

import app.graphql.DeparturesByLineSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

internal object DepartureInputWriter {
    fun write(writer: JsonWriter, value: DeparturesByLineSubscription, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // An Optional.Absent value skips the key entirely instead of sending null; present() then
        // unwraps and writes the Int held by Optional.Present.
        if (value.departuresPerLine is Optional.Present) {
            writer.name("departuresPerLine")
            IntAdapter.present().toJson(writer, customScalarAdapters, value.departuresPerLine)
        }
        if (value.includeCancelledTrips is Optional.Present) {
            writer.name("includeCancelledTrips")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeCancelledTrips)
        }
    }
}
