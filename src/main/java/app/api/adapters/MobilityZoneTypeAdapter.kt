/*
 * Reads a MobilityZoneType by passing the next JSON string to fromRawValue and writes it back as
 * its rawValue string.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.MobilityZoneType

object MobilityZoneTypeAdapter : Adapter<MobilityZoneType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityZoneType {
        return MobilityZoneType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MobilityZoneType,
    ) {
        // Only the scalar is written; the caller must already have emitted the field name with
        // writer.name.
        writer.value(value.rawValue)
    }
}
