/*
 * Writes the orderId variable of OutstandingOrderQuery as one string name/value pair. The
 * surrounding JSON object must already be open, because no begin or end markers are written here.
 */
package app.graphql.adapters

import app.graphql.OutstandingOrderQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import java.io.IOException

public object OrderVariablesWriter {
  @Throws(IOException::class)
  public fun writeVariables(
    writer: JsonWriter,
    `value`: OutstandingOrderQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
