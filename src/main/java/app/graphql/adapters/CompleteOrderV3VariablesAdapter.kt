/*
 * Writes the single orderId variable of CompleteOrderV3Mutation as one string entry. The caller
 * must already be inside a JSON object, since only a name and a value are emitted here.
 */
package app.graphql.adapters

import app.graphql.CompleteOrderV3Mutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of [CompleteOrderV3Mutation].
 */
public object `CompleteOrderV3VariablesAdapter` {
  public fun writeOrderId(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: `CompleteOrderV3Mutation`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.orderId)
  }
}
