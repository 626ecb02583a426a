/*
 * Reading takes the next string and throws at the !! on a JSON null. Writing emits a bare value
 * and leaves the field name to the caller.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType

/** Maps MobilityServiceIntegrationType to and from its raw JSON string. */
object StringEnumAdapterSQ : Adapter<MobilityServiceIntegrationType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilityServiceIntegrationType =
        MobilityServiceIntegrationType.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilityServiceIntegrationType) {
        // Writing uses the value property, not rawValue, so fromRawValue must accept whatever
        // value yields for a written enum to read back.
        writer.value(value.value)
    }
}
