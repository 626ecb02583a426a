package app.graphql.adapters

import app.graphql.GetReceiptQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the one GetReceiptQuery variable, orderId, into an object the caller already opened.
 */
object OrderIdInputAdapter {
  fun write(
    writer: JsonWriter,
    value: GetReceiptQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
