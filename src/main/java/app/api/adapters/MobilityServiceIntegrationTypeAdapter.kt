/*
 * Maps MobilityServiceIntegrationType between the enum and its GraphQL string: reading passes the
 * JSON string to fromRawValue, and writing emits the value property.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MobilityServiceIntegrationTypeAdapter : Adapter<no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType {
        // A JSON null fails at !! with a NullPointerException instead of yielding null, so this
        // suits only non-null fields.
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: no.calvadex.lib.api.operations.type.MobilityServiceIntegrationType
    ) {
        // Writing uses value and not rawValue, so a write followed by a read holds only if
        // fromRawValue accepts what value returns.
        val gqlValue = value.value
        writer.value(gqlValue)
    }
}
