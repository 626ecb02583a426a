/*
 * Converts MobilityZoneName to and from a single JSON string: reading hands the next string token
 * to safeValueOf, and writing emits the enum's rawValue with no surrounding object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.MobilityZoneName

object MobilityZoneNameAdapter : Adapter<MobilityZoneName> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityZoneName {
        // A JSON null token fails at `!!` before safeValueOf is reached.
        return MobilityZoneName.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MobilityZoneName,
    ) {
        writer.value(value.rawValue)
    }
}
