/*
 * Writes a StoreTripInput as an input object. The id is written as a plain string, and the nested
 * legs and times are delegated to JourneyInputAdapter and AimedTimeInputAdapter, each wrapped in
 * obj() so that it produces its own JSON object. All four keys are always written.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.StoreTripInput

object TripResultAdapter : Adapter<StoreTripInput> {
    // Input objects are only written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreTripInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreTripInput) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("legs")
        // obj().list() writes legs as a JSON array with one object per leg, in list order. An
        // empty list is written as an empty array.
        JourneyInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.legs)
        writer.name("departureTime")
        // Departure and arrival use the same adapter, so each becomes a separate nested object
        // with the same field layout.
        AimedTimeInputAdapter.obj().toJson(writer, customScalarAdapters, value.departureTime)
        writer.name("arrivalTime")
        AimedTimeInputAdapter.obj().toJson(writer, customScalarAdapters, value.arrivalTime)
    }
}
