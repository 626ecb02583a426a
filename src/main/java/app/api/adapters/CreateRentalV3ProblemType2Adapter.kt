/*
 * Reads CreateRentalV3ProblemType2 from a JSON string through safeValueOf and writes it back as
 * rawValue; a JSON null makes the !! throw NullPointerException before safeValueOf is reached,
 * since only a non-null string is accepted.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2

object CreateRentalV3ProblemType2Adapter : Adapter<CreateRentalV3ProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRentalV3ProblemType2 {
        val it = reader.nextString()!!
        return CreateRentalV3ProblemType2.safeValueOf(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateRentalV3ProblemType2) {
        writer.value(value.rawValue)
    }
}
