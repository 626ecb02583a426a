/*
 * Writes the two variables of ChangeTicketPaymentMethodPlanMutation, paymentCardId and
 * ticketPlanId, as JSON string fields.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.ChangeTicketPaymentMethodPlanMutation

internal object PaymentVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: ChangeTicketPaymentMethodPlanMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only names and values are written, so the caller must open and close the surrounding
    // variables object.
    writer.name("paymentCardId")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentCardId)
    writer.name("ticketPlanId")
    StringAdapter.toJson(writer, customScalarAdapters, value.ticketPlanId)
  }
}
