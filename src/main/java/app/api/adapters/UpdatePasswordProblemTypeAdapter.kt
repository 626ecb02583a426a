/*
 * Decodes an UpdatePasswordProblemType from a JSON string through fromRawValue and encodes it back
 * as rawValue. Unlike PasswordProblemTypeAdapter, its output uses rawValue rather than `value`.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType

object UpdatePasswordProblemTypeAdapter : Adapter<UpdatePasswordProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePasswordProblemType {
        // A null token throws at `!!`, so fromRawValue only ever sees a non-null string.
        return UpdatePasswordProblemType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePasswordProblemType,
    ) {
        writer.value(value.rawValue)
    }
}
