/*
 * Serializes SetPaymentMethodNameMutation's variables as two string entries, cardId then name,
 * into a JSON writer on which the caller has already opened an object.
 */
package app.graphql.adapters

import app.graphql.SetPaymentMethodNameMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of [SetPaymentMethodNameMutation].
 */
public object `CardInputAdapter` {
  public fun writeCardInput(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: `SetPaymentMethodNameMutation`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // Neither value is checked or skipped, so both keys are always written.
    writer.name("cardId")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.cardId)

    writer.name("name")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.name)
  }
}
