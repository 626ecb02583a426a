/*
 * Converts InitiateForgotPasswordProblemType between its enum form and a JSON string. Unlike the
 * sibling adapters, it writes apiValue but reads through fromRawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordProblemType

object DirectionAdapter : Adapter<InitiateForgotPasswordProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateForgotPasswordProblemType {
        // A JSON null throws at !!; any other string goes through
        // InitiateForgotPasswordProblemType.fromRawValue.
        return InitiateForgotPasswordProblemType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitiateForgotPasswordProblemType) {
        // A written value reads back as the same entry only when fromRawValue accepts that entry's
        // apiValue text.
        writer.value(value.apiValue)
    }
}
