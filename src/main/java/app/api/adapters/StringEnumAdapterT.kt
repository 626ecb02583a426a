/*
 * Reads a MobilityServiceStatus from the next string through fromRawValue, throwing at the !! on a
 * JSON null, and writes its rawValue as a bare value after the caller's field name.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.MobilityServiceStatus

/** Maps MobilityServiceStatus to and from its raw JSON string. */
object StringEnumAdapterT : Adapter<MobilityServiceStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityServiceStatus =
        MobilityServiceStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilityServiceStatus) {
        writer.value(value.rawValue)
    }
}
