/*
 * Writes a CreateDeviceInput as name/value pairs in a fixed order. Three required strings are
 * always written, and four optional ones are written only when set. No beginObject or endObject is
 * called here, so the enclosing object must be opened and closed around this call.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.CreateDeviceInput

public object CreateDeviceInputAdapter : Adapter<CreateDeviceInput> {
  /**
   * Decoding is unsupported: any call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateDeviceInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateDeviceInput,
  ) {
    // Absent omits the key entirely, while Present(null) writes "deviceId": null, because
    // present() unwraps the Optional before the nullable adapter runs.
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.deviceId)
    }

    // Required fields go through the non-null StringAdapter with no Optional check.
    writer.name("deviceManufacturer")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceManufacturer)
    writer.name("deviceModel")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceModel)
    writer.name("osVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.osVersion)
    // The rule is the same as for deviceId: for example, Present("abc") writes the string, and
    // Absent writes nothing.
    if (value.notificationKey is Optional.Present) {
      writer.name("notificationKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.notificationKey)
    }

    if (value.publicKey is Optional.Present) {
      writer.name("publicKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.publicKey)
    }

    if (value.publicKeyAlgorithm is Optional.Present) {
      writer.name("publicKeyAlgorithm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.publicKeyAlgorithm)
    }
  }
}
