/*
 * Maps FavoritePlaceType to and from its JSON string, reading with fromRawValue and writing
 * rawValue so both directions use the same text.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.FavoritePlaceType

object TicketStatusAdapter : Adapter<FavoritePlaceType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritePlaceType {
        // A JSON null fails at !! with a NullPointerException; any other string goes through
        // FavoritePlaceType.fromRawValue.
        return FavoritePlaceType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritePlaceType) {
        // Writes the bare string only; the enclosing object or array writer supplies the field
        // name or the position.
        writer.value(value.rawValue)
    }
}
