/*
 * Reads and writes BoardingOption as a single JSON string. On decode the next string token is
 * mapped by fromRawValue, and on encode rawValue is written.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.BoardingOption

public object RouteTypeEnumAdapter : Adapter<BoardingOption> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BoardingOption {
    // A JSON null fails at the !! with NullPointerException. Only non-null strings reach
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return BoardingOption.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BoardingOption,
  ) {
    // Only the raw string is written, with no enclosing object or array.
    writer.value(value.rawValue)
  }
}
