/*
 * Converts InitiateChangePhoneNumberProblemType2 between its enum form and a JSON string. Entries
 * are read through fromRawValue and written as rawValue, so a written value reads back as the same
 * entry.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType2

object TravelModeAdapter : Adapter<InitiateChangePhoneNumberProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateChangePhoneNumberProblemType2 {
        // A JSON null throws at !!; any non-null string goes through
        // InitiateChangePhoneNumberProblemType2.fromRawValue.
        return InitiateChangePhoneNumberProblemType2.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateChangePhoneNumberProblemType2) {
        // Writes only the scalar value, so a caller must have written the field name first, as the
        // input adapters here do.
        writer.value(value.rawValue)
    }
}
