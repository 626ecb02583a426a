/*
 * Converts InitiateAuthPhoneProblemType2 between its enum form and a plain JSON string in both
 * directions. fromJson and toJson meet at rawValue, so a written value reads back as the same
 * entry.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2

object CurrencyCodeAdapter : Adapter<InitiateAuthPhoneProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateAuthPhoneProblemType2 {
        // A JSON null throws at !!; any non-null string goes through
        // InitiateAuthPhoneProblemType2.fromRawValue.
        return InitiateAuthPhoneProblemType2.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateAuthPhoneProblemType2) {
        // Emits only a scalar value, so the caller must already have written the field name or be
        // inside an array.
        writer.value(value.rawValue)
    }
}
