/*
 * Converts MobilityZoneParkingMode to and from one JSON string, decoding with fromRawValue and
 * encoding with rawValue, so it fits wherever a scalar value is expected rather than an object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.MobilityZoneParkingMode

object MobilityZoneParkingModeAdapter : Adapter<MobilityZoneParkingMode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityZoneParkingMode {
        // nextString consumes the token, and `!!` rejects a null before the lookup.
        return MobilityZoneParkingMode.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MobilityZoneParkingMode,
    ) {
        writer.value(value.rawValue)
    }
}
