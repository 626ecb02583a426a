/*
 * Maps SkipMfaProblemType between JSON and the type: a non-null string is passed to fromRawValue
 * on read, and rawValue is written on output; a JSON null throws at the !!.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.SkipMfaProblemType

object SkipMfaProblemTypeAdapter : Adapter<SkipMfaProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkipMfaProblemType {
        val it = reader.nextString()!!
        return SkipMfaProblemType.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SkipMfaProblemType) {
        writer.value(value.rawValue)
    }
}
