/*
 * Writes the single offerId variable of CreateTicketFromOfferMutation as a string entry into the
 * variables object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.CreateTicketFromOfferMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

public object OfferInputAdapter {
    public fun writeOfferInput(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        value: CreateTicketFromOfferMutation,
        customScalarAdapters: CustomScalarAdapters,
        assumeOptional: Boolean,
    ) {
        // The id is written as a plain JSON string, with no conversion.
        writer.name("offerId")
        (
            StringAdapter
        ).toJson(writer, customScalarAdapters, value.offerId)
    }
}
