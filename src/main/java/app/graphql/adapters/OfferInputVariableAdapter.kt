/*
 * Writes TicketOfferV3Mutation's offerInput variable as a nested JSON object under "offerInput".
 * ProductSelectionInputAdapter supplies the fields, and the obj() wrapper adds the enclosing
 * braces.
 */
package app.graphql.adapters

import app.api.adapters.ProductSelectionInputAdapter
import app.graphql.TicketOfferV3Mutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

/**
 * Writes the variables of TicketOfferV3Mutation as JSON.
 */
object OfferInputVariableAdapter {
  fun writeOfferInput(writer: com.apollographql.apollo.api.json.JsonWriter, value: TicketOfferV3Mutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    writer.name("offerInput")
    ProductSelectionInputAdapter.obj().toJson(
      writer,
      customScalarAdapters,
      value.offerInput,
    )
  }
}
