/*
 * Writes the variables of TripV3Query in a fixed order: cursor, destinations, includeDirectModes,
 * publicTransport, timeAdjustments, clientContext. The three input objects are always written
 * through their own adapters wrapped in obj(), which adds the object braces. The three Optional
 * values are written only when Present, and present() unwraps them before the inner adapter runs.
 */
package app.graphql.adapters

import app.api.adapters.DirectModeAdapter
import app.api.adapters.RouteInputAdapter
import app.api.adapters.RouteTimeInputAdapter
import app.api.adapters.TripOptionsInputAdapter
import app.graphql.TripV3Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import java.io.IOException

object TripQueryInputAdapter {

    @Throws(IOException::class)
    fun write(writer: JsonWriter, value: TripV3Query, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Optional variables are written only when Present, so Absent omits the key.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            // present() takes the value out of the Optional and passes it to StringAdapter, which
            // writes a JSON string.
            StringAdapter.present()
                .toJson(writer, customScalarAdapters, value.cursor)
        }
        writer.name("destinations")
        // Required, so written on every call; RouteInputAdapter writes the fields and obj()
        // supplies the braces.
        RouteInputAdapter.obj().toJson(writer, customScalarAdapters, value.destinations)
        if (value.includeDirectModes is Optional.Present) {
            writer.name("includeDirectModes")
            // The adapters wrap inside out: a list of DirectMode, then unwrapped from Optional.
            // Present(listOf(m)) writes a one-element array.
            DirectModeAdapter.list().present()
                .toJson(writer, customScalarAdapters, value.includeDirectModes)
        }
        writer.name("publicTransport")
        // Also required and written unconditionally, between the optional includeDirectModes and
        // timeAdjustments.
        TripOptionsInputAdapter.obj().toJson(writer, customScalarAdapters, value.publicTransport)
        writer.name("timeAdjustments")
        // Required, written through RouteTimeInputAdapter inside obj() braces.
        RouteTimeInputAdapter.obj().toJson(writer, customScalarAdapters, value.timeAdjustments)
        if (value.clientContext is Optional.Present) {
            writer.name("clientContext")
            // Written last, after all three required objects.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.clientContext)
        }
    }
}
