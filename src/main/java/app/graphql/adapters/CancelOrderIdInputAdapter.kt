/*
 * Writes the orderId value of a SendReceiptMutation as a single string name/value pair into a JSON
 * object that the caller has already opened and will close.
 */
package app.graphql.adapters

import app.graphql.SendReceiptMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object CancelOrderIdInputAdapter {
  fun write(
    writer: JsonWriter,
    value: SendReceiptMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
