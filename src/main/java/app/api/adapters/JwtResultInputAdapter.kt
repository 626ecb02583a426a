/*
 * Writes a JwtDeviceAttestationInput as two string fields, and AttestationInputAdapter nests it
 * through obj(); reading is refused.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.JwtDeviceAttestationInput

object JwtResultInputAdapter : Adapter<JwtDeviceAttestationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      JwtDeviceAttestationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JwtDeviceAttestationInput,
  ) {
    writer.name("jwtResult")
    StringAdapter.toJson(writer, customScalarAdapters, value.jwtResult)
    // The wire key deviceAttestationDataSerialized differs from the property name
    // deviceAttestationData, so renaming the property leaves the JSON unchanged.
    writer.name("deviceAttestationDataSerialized")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceAttestationData)
  }
}
