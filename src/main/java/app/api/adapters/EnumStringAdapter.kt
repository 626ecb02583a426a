/*
 * Converts TripStatus enum values to and from their raw string form in Apollo JSON, so the enum
 * travels as a plain string.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TripStatus

object EnumStringAdapter : Adapter<TripStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TripStatus {
        // The !! throws a NullPointerException if the JSON value is null.
        return TripStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TripStatus,
    ) {
        writer.value(value.rawValue)
    }
}
