/*
 * Maps CapacityIndicator to and from one JSON string token, reading through fromRawValue and
 * writing rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.CapacityIndicator

public object PlaceTypeEnumAdapter : Adapter<CapacityIndicator> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CapacityIndicator {
    // A JSON null throws NullPointerException at the !!. Non-null strings are resolved by
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return CapacityIndicator.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CapacityIndicator,
  ) {
    // Encoding emits rawValue as a bare scalar, so a field holding a CapacityIndicator serializes
    // as a plain string, not an object.
    writer.value(value.rawValue)
  }
}
