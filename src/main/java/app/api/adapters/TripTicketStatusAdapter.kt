/*
 * Maps TripTicketStatusEnum_v2 to and from its JSON string form: reading resolves the string
 * through fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TripTicketStatusAdapter : Adapter<no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2 {
        // The !! makes a JSON null throw a NullPointerException, so this adapter is for non-null
        // positions only.
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2
    ) {
        // rawValue goes out unchanged as a JSON string value, and the caller must already have
        // written the key.
        val gqlValue = value.rawValue
        writer.value(gqlValue)
    }
}
