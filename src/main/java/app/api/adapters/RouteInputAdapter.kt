/*
 * Writes a Destinations as an input object with two nested location objects, "to" and "from". Each
 * one is serialized by LocationInputAdapter wrapped in obj().
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.Destinations

object RouteInputAdapter : Adapter<Destinations> {
    // Input objects are only written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Destinations {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Destinations) {
        writer.name("to")
        // The keys are tied to constructor positions through componentN: the first property
        // becomes "to" and the second becomes "from". Reordering Destinations' properties swaps
        // the two locations on the wire.
        LocationInputAdapter.obj().toJson(writer, customScalarAdapters, value.component1())
        writer.name("from")
        // obj() adds the braces that LocationInputAdapter does not write itself, so each location
        // becomes its own nested JSON object.
        LocationInputAdapter.obj().toJson(writer, customScalarAdapters, value.component2())
    }
}
