package app.graphql.adapters

import app.graphql.ReceiptQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the one ReceiptQuery variable, orderId, into an object the caller already opened.
 */
object OrderIdInputAdapter {
  fun write(
    writer: JsonWriter,
    value: ReceiptQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
