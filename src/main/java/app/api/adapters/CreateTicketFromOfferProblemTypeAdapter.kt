/*
 * Converts CreateTicketFromOfferProblemType between a JSON string and the type: decoding requires
 * a non-null string, which the !! enforces, and leaves its mapping to safeValueOf, while encoding
 * writes the value's rawValue unchanged as a JSON string.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType

object CreateTicketFromOfferProblemTypeAdapter : Adapter<CreateTicketFromOfferProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketFromOfferProblemType {
        val it = reader.nextString()!!
        return CreateTicketFromOfferProblemType.safeValueOf(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateTicketFromOfferProblemType) {
        writer.value(value.rawValue)
    }
}
