/*
 * Converts StartRentalV3ProblemType2 to and from its raw string: fromJson needs a non-null JSON
 * string, checked by the !!, and resolves it through fromRawValue, while toJson writes rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2

object StartRentalV3ProblemType2Adapter : Adapter<StartRentalV3ProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartRentalV3ProblemType2 {
        val it = reader.nextString()!!
        return StartRentalV3ProblemType2.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StartRentalV3ProblemType2) {
        writer.value(value.rawValue)
    }
}
