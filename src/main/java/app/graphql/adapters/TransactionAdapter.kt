/*
 * Writes the single variable of SavePaymentMethodMutation, transactionId, as a string name-value
 * pair inside a JSON object that the caller opens and closes.
 */
package app.graphql.adapters

import app.graphql.SavePaymentMethodMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TransactionAdapter {
  fun write(
    writer: JsonWriter,
    value: SavePaymentMethodMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
  }
}
