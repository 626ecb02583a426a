/*
 * Converts the TransitState enum to and from JSON: reading resolves the JSON string with
 * fromRawValue, and writing emits the enum's label.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object StringEnumAdapter : Adapter<no.calvadex.lib.api.operations.type.TransitState> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.TransitState {
        // A JSON null throws a NullPointerException at !!, so this adapter fits only non-null
        // fields.
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.TransitState.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.TransitState
    ) {
        // The output is label and not rawValue, while the read side accepts whatever fromRawValue
        // recognises, so the two must agree for a value to round trip.
        val gqlValue = value.label
        writer.value(gqlValue)
    }
}
