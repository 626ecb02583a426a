/*
 * Converts ReportType to and from a bare JSON string token. fromJson reads the next string and
 * maps it with fromRawValue, and toJson writes the value's rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ReportType

public object DirectionEnumAdapter : Adapter<ReportType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReportType {
    // A JSON null throws NullPointerException at the !!. Non-null strings are mapped by
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return ReportType.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReportType,
  ) {
    // Only a scalar string is emitted; no object or array wraps it.
    writer.value(value.rawValue)
  }
}
