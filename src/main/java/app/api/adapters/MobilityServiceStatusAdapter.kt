/*
 * Maps MobilityServiceStatus between the enum and its GraphQL string: fromJson reads a string and
 * resolves it with fromRawValue, and toJson writes rawValue back.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MobilityServiceStatusAdapter : Adapter<no.calvadex.lib.api.operations.type.MobilityServiceStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.MobilityServiceStatus {
        // For a value to survive a write and then a read, the string read here must match the text
        // that rawValue produces; a JSON null throws at !!.
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.MobilityServiceStatus.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.MobilityServiceStatus
    ) {
        val gqlValue = value.rawValue
        writer.value(gqlValue)
    }
}
