/*
 * Writes the query's only variable, rentalId, as a required string. It emits the name and value
 * but does not begin or end the enclosing JSON object.
 */
package app.graphql.adapters

import app.graphql.PelbeTecSupportChatURLQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object RentalIdInputAdapter {
    fun write(writer: JsonWriter, value: PelbeTecSupportChatURLQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
    }
}
