/*
 * Writes a DataRecord as an input object with two required string fields, key and value, taken
 * from component1() and component2() in that order; decoding throws IllegalStateException.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.DataRecord

object KeyValueInputAdapter : Adapter<DataRecord> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataRecord {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DataRecord) {
    writer.name("key")
    // Both components are plain strings, so swapping these calls would swap key and value in the
    // request with no type error.
    StringAdapter.toJson(writer, customScalarAdapters, value.component1())
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.component2())
  }
}
