/*
 * Writes the ticketId and includeStagingProducts variables of GetDrabeNexProductsQuery into a JSON
 * object the caller has opened, both as required values.
 */
package app.graphql.adapters

import app.graphql.GetDrabeNexProductsQuery
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TicketInputAdapter {
    fun writeTicketInput(
        writer: JsonWriter,
        value: GetDrabeNexProductsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: kotlin.Boolean
    ) {
        writer.name("ticketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.ticketId)
        // BooleanAdapter is non-nullable, so includeStagingProducts is always sent, as either true
        // or false.
        writer.name("includeStagingProducts")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeStagingProducts)
    }
}
