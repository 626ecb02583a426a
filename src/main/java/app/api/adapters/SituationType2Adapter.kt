/*
 * Reads SituationType2 through fromRawValue from a required JSON string but writes it from the
 * value property instead of rawValue, so a round trip holds only if fromRawValue accepts that
 * value.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.SituationType2

object SituationType2Adapter : Adapter<SituationType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SituationType2 {
        val it = reader.nextString()!!
        return SituationType2.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SituationType2) {
        writer.value(value.value)
    }
}
