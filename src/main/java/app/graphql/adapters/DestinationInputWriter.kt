package app.graphql.adapters

import app.api.adapters.DirectModeAdapter
import app.api.adapters.RouteInputAdapter
import app.api.adapters.RouteTimeInputAdapter
import app.api.adapters.TripOptionsInputAdapter
import app.graphql.MapTripV3Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object DestinationInputWriter {
    /**
     * destinations, publicTransport and timeAdjustments are always written. The Optional variables
     * are written only when Present, so an Absent one is left out of the variables entirely.
     */
    fun write(writer: JsonWriter, value: MapTripV3Query, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
        writer.name("destinations")
        RouteInputAdapter.obj().toJson(writer, customScalarAdapters, value.destinationsValue)
            // Present(null) still writes the key, with an explicit null, unlike Absent, which
            // writes nothing.
            if (value.includeDirectModesValue is Optional.Present) {
               writer.name("includeDirectModes")
               DirectModeAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.includeDirectModesValue)
           }
        writer.name("publicTransport")
        TripOptionsInputAdapter.obj().toJson(writer, customScalarAdapters, value.publicTransportValue)
        writer.name("timeAdjustments")
        RouteTimeInputAdapter.obj().toJson(writer, customScalarAdapters, value.timeAdjustmentsValue)
        if (value.clientContextValue is Optional.Present){
            writer.name("clientContext")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientContextValue)
        }
    }
}
