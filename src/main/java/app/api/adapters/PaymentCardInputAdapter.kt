/*
 * Writes a CardPaymentInput as its single required field, paymentCardId, emitted as a name/value
 * pair through the non-null StringAdapter. No object is opened here, so the surrounding braces
 * come from outside this adapter.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.CardPaymentInput

public object PaymentCardInputAdapter : Adapter<CardPaymentInput> {
  /**
   * Reading is unsupported: every call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CardPaymentInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CardPaymentInput,
  ) {
    writer.name("paymentCardId")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentCardId)
  }
}
