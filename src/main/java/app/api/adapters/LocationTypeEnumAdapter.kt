/*
 * Reads and writes RentalStatus as a single JSON string. Decoding passes the next string token to
 * fromRawValue, and encoding writes rawValue directly as a scalar.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RentalStatus

public object LocationTypeEnumAdapter : Adapter<RentalStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RentalStatus {
    // A JSON null fails at the !! with NullPointerException. Only string tokens reach fromRawValue.
    val stringValue = reader.nextString()!!
    return RentalStatus.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RentalStatus,
  ) {
    // rawValue is the string written, and nothing wraps it in an object or array.
    writer.value(value.rawValue)
  }
}
