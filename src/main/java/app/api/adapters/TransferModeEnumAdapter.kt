/*
 * Reads and writes TransportMode2 as a single JSON string, mapping the read token with
 * fromRawValue and writing rawValue. TripOptionsInputAdapter uses it for each entry of the
 * transportModes list.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TransportMode2

public object TransferModeEnumAdapter : Adapter<TransportMode2> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TransportMode2 {
    // A null token throws NullPointerException at the !!. Any non-null string is passed to
    // fromRawValue.
    val stringValue = reader.nextString()!!
    return TransportMode2.fromRawValue(stringValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TransportMode2,
  ) {
    // Each mode is one bare string, so a list of two modes serializes as an array of two strings.
    writer.value(value.rawValue)
  }
}
