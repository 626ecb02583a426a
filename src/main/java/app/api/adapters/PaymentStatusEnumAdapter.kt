/*
 * Converts RentalProductType2 to and from a JSON string. fromJson takes the next string token and
 * resolves it with fromRawValue, while toJson writes the value's rawValue as a bare scalar.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RentalProductType2

public object PaymentStatusEnumAdapter : Adapter<RentalProductType2> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RentalProductType2 {
    // A JSON null fails at the !! with NullPointerException. Only a non-null string is passed to
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return RentalProductType2.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RentalProductType2,
  ) {
    // The written string is rawValue, with no surrounding object or array.
    writer.value(value.rawValue)
  }
}
