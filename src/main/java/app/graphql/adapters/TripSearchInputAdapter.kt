/*
 * Writes the variables of StoreTripMutation as name/value pairs into a JSON object that the caller
 * has already opened on writer and closes afterwards. destinations, timeAdjustments and trip are
 * written every time. The four Optional variables are written only when they are Optional.Present,
 * so Absent leaves the key out entirely, while Present(null) writes an explicit JSON null.
 */
package app.graphql.adapters

import app.api.adapters.RouteInputAdapter
import app.api.adapters.RouteTimeInputAdapter
import app.api.adapters.DirectModeAdapter
import app.api.adapters.TripOptionsInputAdapter
import app.api.adapters.TripResultAdapter
import app.graphql.StoreTripMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonWriter

object TripSearchInputAdapter {

    fun write(
        writer: JsonWriter,
        value: StoreTripMutation,
        customScalarAdapters: CustomScalarAdapters,
        forceNulls: Boolean
    ) {
        writer.name("destinations")
        // obj() wraps the input adapter so the value is written as a nested JSON object.
        RouteInputAdapter.obj()
            .toJson(writer, customScalarAdapters, value.destinations)
        if (value.includeDirectModes is Optional.Present) {
            writer.name("includeDirectModes")
            // present() unwraps the Optional.Present value and nullable() allows that value to be
            // null, so Present(null) writes null and a non-null list is written element by element
            // with DirectModeAdapter.
            DirectModeAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.includeDirectModes)
        }
        if (value.publicTransport is Optional.Present) {
            writer.name("publicTransport")
            TripOptionsInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.publicTransport)
        }
        writer.name("timeAdjustments")
        RouteTimeInputAdapter.obj()
            .toJson(writer, customScalarAdapters, value.timeAdjustments)
        writer.name("trip")
        TripResultAdapter.obj().toJson(writer, customScalarAdapters, value.trip)
        // Keys are emitted in this fixed order, so with every Optional Absent the output holds
        // only destinations, timeAdjustments and trip.
        if (value.encodedSearchArguments is Optional.Present) {
            writer.name("encodedSearchArguments")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.encodedSearchArguments)
        }
        if (value.encodedTrip is Optional.Present) {
            writer.name("encodedTrip")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.encodedTrip)
        }
    }
}
