/*
 * Reads and writes FinalizeForgotPasswordProblemType as one JSON string, with fromRawValue turning
 * text into an entry and rawValue turning an entry back into the same text.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType

object ProductKindAdapter : Adapter<FinalizeForgotPasswordProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinalizeForgotPasswordProblemType {
        // A JSON null throws at !!; any non-null string goes through
        // FinalizeForgotPasswordProblemType.fromRawValue.
        return FinalizeForgotPasswordProblemType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinalizeForgotPasswordProblemType) {
        // Writes only the bare value, with no field name, so callers must emit the name first.
        writer.value(value.rawValue)
    }
}
