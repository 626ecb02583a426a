/*
 * Converts AgeRestrictedProblemType to and from a JSON string. Decoding maps the next string token
 * through fromRawValue, and encoding writes the type's value property.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.AgeRestrictedProblemType

public object SearchModeEnumAdapter : Adapter<AgeRestrictedProblemType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AgeRestrictedProblemType {
    // A JSON null fails at the !! with NullPointerException. Only a non-null string is handed to
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return AgeRestrictedProblemType.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AgeRestrictedProblemType,
  ) {
    // This writes value, not rawValue as most of the enum adapters here do, and it goes out as a
    // bare string scalar.
    writer.value(value.value)
  }
}
