/*
 * Maps CreateProfileProblemType to and from its raw JSON string: fromJson passes the string to
 * fromRawValue and toJson writes rawValue, so a round trip holds only if fromRawValue returns the
 * same constant for each rawValue; the !! throws on a JSON null.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.CreateProfileProblemType

object CreateProfileProblemTypeAdapter : Adapter<CreateProfileProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileProblemType {
        val it = reader.nextString()!!
        return CreateProfileProblemType.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateProfileProblemType) {
        writer.value(value.rawValue)
    }
}
