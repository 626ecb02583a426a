/*
 * Writes TicketOffersQuery's ticketOfferInput variable as a nested JSON object into the caller's
 * open object, using TripInputAdapter wrapped in obj().
 */
package app.graphql.adapters

import app.api.adapters.TripInputAdapter
import app.graphql.TicketOffersQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object TicketOfferVariableAdapter {

  fun writeTicketOfferVariable(writer: JsonWriter, value: TicketOffersQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("ticketOfferInput")
    TripInputAdapter.obj().toJson(writer, customScalarAdapters, value.ticketOfferInput)
  }

}
