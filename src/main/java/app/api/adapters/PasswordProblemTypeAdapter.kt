/*
 * Reads a PasswordProblemType from a JSON string with fromRawValue and writes it back from the
 * enum's `value` property. Because it handles a bare scalar, it works as a field value or a list
 * element.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PasswordProblemType

object PasswordProblemTypeAdapter : Adapter<PasswordProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PasswordProblemType {
        // A null token fails with NullPointerException here instead of inside fromRawValue.
        return PasswordProblemType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PasswordProblemType,
    ) {
        // As in PassengerType3Adapter, the output string is taken from `value` rather than
        // rawValue.
        writer.value(value.value)
    }
}
