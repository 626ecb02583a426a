/*
 * Converts VehicleType to and from its JSON string, looking the read token up with safeValueOf and
 * writing rawValue back.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.VehicleType

object VehicleTypeAdapter : Adapter<VehicleType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleType {
        return VehicleType.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VehicleType,
    ) {
        // Writes only the scalar; the field name comes from the calling adapter.
        writer.value(value.rawValue)
    }
}
