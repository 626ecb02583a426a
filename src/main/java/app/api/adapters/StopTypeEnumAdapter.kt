/*
 * Reads and writes ReceiptStatus as one JSON string token. fromJson maps the next string through
 * fromRawValue, and toJson writes rawValue as a plain scalar.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ReceiptStatus

public object StopTypeEnumAdapter : Adapter<ReceiptStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReceiptStatus {
    // A JSON null fails at the !! with NullPointerException. Only a string reaches fromRawValue for
    // mapping.
    val stringValue = reader.nextString()!!
    return ReceiptStatus.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReceiptStatus,
  ) {
    // Nothing wraps the written string, so a ReceiptStatus field appears as a plain JSON string.
    writer.value(value.rawValue)
  }
}
