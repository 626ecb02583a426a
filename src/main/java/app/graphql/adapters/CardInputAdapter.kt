package app.graphql.adapters

import app.graphql.SetPaymentMethodNameMutation
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Writes the variables of [SetPaymentMethodNameMutation].
 */
public object `CardInputAdapter` {
  public fun writeCardInput(
    writer: U1.h_2,
    value: `SetPaymentMethodNameMutation`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // Both variables are always written, cardId before name; includeDefaults does not change what
    // is written.
    writer.`Q1`("cardId")
    Adapters.a.`toJson`(writer, customScalarAdapters, value.cardIdValue)

    writer.`Q1`("name")
    Adapters.a.`toJson`(writer, customScalarAdapters, value.nameValue)
  }
}
