/*
 * Converts PassengerType3 between its enum form and a JSON string, parsing with fromRawValue on
 * read and writing the `value` property on write.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PassengerType3

object PassengerType3Adapter : Adapter<PassengerType3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassengerType3 {
        // `!!` rejects a null string before fromRawValue.
        return PassengerType3.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PassengerType3,
    ) {
        // Writes the enum's `value` property, where most adapters in this package use rawValue.
        writer.value(value.value)
    }
}
