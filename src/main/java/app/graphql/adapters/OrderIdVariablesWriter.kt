/*
 * Writes the single orderId variable of ConfirmCompleteSettlementMutation as a string entry into a
 * JSON object the caller has already opened. This writer adds no object markers of its own.
 */
package app.graphql.adapters

import s7.ConfirmCompleteSettlementMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

public object OrderIdVariablesWriter {
  @Throws(IOException::class)
  public fun writeVariables(
    writer: JsonWriter,
    `value`: ConfirmCompleteSettlementMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
