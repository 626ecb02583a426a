/*
 * Maps TransportMode between the enum and its GraphQL string form, and ServiceJourneyInputAdapter
 * uses it for its required transportMode key. Reading resolves the string through fromRawValue,
 * and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TransportModeAdapter : Adapter<no.calvadex.lib.api.operations.type.TransportMode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.TransportMode {
        // A JSON null fails here at !! instead of producing null.
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.TransportMode.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.TransportMode
    ) {
        val gqlValue = value.rawValue
        writer.value(gqlValue)
    }
}
