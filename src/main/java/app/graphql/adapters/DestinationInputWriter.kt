/*
 * Serializes the variables of MapTripV3Query into the current JSON object in a fixed key order:
 * destinations, the optional includeDirectModes, publicTransport, timeAdjustments, then the
 * optional clientContext. Required inputs go through obj()-wrapped adapters, which open and close
 * a nested object for each value.
 */
package app.graphql.adapters

import app.api.adapters.DirectModeAdapter
import app.api.adapters.RouteInputAdapter
import app.api.adapters.RouteTimeInputAdapter
import app.api.adapters.TripOptionsInputAdapter
import app.graphql.MapTripV3Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object DestinationInputWriter {
    fun write(writer: JsonWriter, value: MapTripV3Query, customScalarAdapters: CustomScalarAdapters, serializeNulls: Boolean) {
        writer.name("destinations")
        RouteInputAdapter.obj().toJson(writer, customScalarAdapters, value.destinations)
            // Only an Optional.Present list is written, and list() serializes each DirectMode
            // element in order; an Absent value leaves the key out.
            if (value.includeDirectModes is Optional.Present) {
               writer.name("includeDirectModes")
               DirectModeAdapter.list().present().toJson(writer, customScalarAdapters, value.includeDirectModes)
           }
        writer.name("publicTransport")
        TripOptionsInputAdapter.obj().toJson(writer, customScalarAdapters, value.publicTransport)
        writer.name("timeAdjustments")
        RouteTimeInputAdapter.obj().toJson(writer, customScalarAdapters, value.timeAdjustments)
        // As with includeDirectModes, an Absent clientContext omits the key instead of writing
        // null.
        if (value.clientContext is Optional.Present){
            writer.name("clientContext")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.clientContext)
        }
    }
}
