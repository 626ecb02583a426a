/*
 * Converts RentalPaymentStatus2 to and from a JSON string. Decoding resolves the next string token
 * with fromRawValue, and encoding writes the value property.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2

public object TicketTypeEnumAdapter : Adapter<RentalPaymentStatus2> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RentalPaymentStatus2 {
    // A JSON null fails at the !! with NullPointerException. Only a non-null string reaches
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return RentalPaymentStatus2.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RentalPaymentStatus2,
  ) {
    // The string written comes from value rather than rawValue and is emitted as a bare scalar.
    writer.value(value.value)
  }
}
