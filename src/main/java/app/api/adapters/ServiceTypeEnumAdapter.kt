/*
 * Maps ReceiptType to and from a single JSON string, resolving the read token with fromRawValue
 * and writing rawValue on the way out.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ReceiptType

public object ServiceTypeEnumAdapter : Adapter<ReceiptType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReceiptType {
    // A null token fails at the !! with NullPointerException. Only string tokens reach
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return ReceiptType.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReceiptType,
  ) {
    // Encoding produces a bare string scalar, never an object or array.
    writer.value(value.rawValue)
  }
}
