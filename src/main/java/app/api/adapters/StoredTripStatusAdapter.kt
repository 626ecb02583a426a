/*
 * Converts StoredTripStatus to and from one JSON string. Reading passes the string to
 * fromRawValue, and writing emits the enum's label.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.StoredTripStatus

object StoredTripStatusAdapter : Adapter<StoredTripStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoredTripStatus {
        val value = reader.nextString()!!
        return StoredTripStatus.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoredTripStatus) {
        // The other enum adapters here write rawValue, but this one writes label, so the string
        // sent is whatever label holds.
        writer.value(value.label)
    }
}
