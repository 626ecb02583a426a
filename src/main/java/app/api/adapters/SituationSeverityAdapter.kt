/*
 * Converts SituationSeverity to and from JSON: fromJson passes the required string to
 * fromRawValue, toJson writes rawValue, and a null JSON value is rejected by the !! with
 * NullPointerException.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.SituationSeverity

object SituationSeverityAdapter : Adapter<SituationSeverity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SituationSeverity {
        val it = reader.nextString()!!
        return SituationSeverity.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SituationSeverity) {
        writer.value(value.rawValue)
    }
}
