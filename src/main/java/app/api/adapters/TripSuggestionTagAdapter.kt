/*
 * Maps TripSuggestionTag between the enum and its GraphQL string: fromJson passes the read string
 * to fromRawValue, and toJson writes the value property as a JSON string.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TripSuggestionTagAdapter : Adapter<no.calvadex.lib.api.operations.type.TripSuggestionTag> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.TripSuggestionTag {
        // The read requires a string token, and a null token throws at !!, so nullable fields need
        // this adapter wrapped with nullable().
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.TripSuggestionTag.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.TripSuggestionTag
    ) {
        val gqlValue = value.value
        writer.value(gqlValue)
    }
}
