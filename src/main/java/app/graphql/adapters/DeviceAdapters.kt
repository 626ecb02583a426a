/*
 * Converts the JSON response of the createDevice mutation to and from CreateDeviceMutation.Data.
 * CreateDeviceMutationAdapter handles the top-level data object. It hands the nested createDevice
 * object to DeviceIdAdapter through obj(), which opens and closes that nested object, so each
 * adapter reads or writes only its own field names.
 */
package app.graphql.adapters

import app.graphql.CreateDeviceMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DeviceAdapters {
  object CreateDeviceMutationAdapter: Adapter<CreateDeviceMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDeviceMutation.Data {
      var _createDevice: CreateDeviceMutation.CreateDevice? = null
      // selectName gives 0 for createDevice and -1 otherwise, and -1 ends the loop; a repeated
      // createDevice key overwrites the value read before it.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createDevice = DeviceIdAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField never returns, so a response without createDevice fails here instead of
      // building Data with a null.
      val createDeviceValue = _createDevice ?: missingField(reader, "createDevice")
      return CreateDeviceMutation.Data(
        createDevice = createDeviceValue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateDeviceMutation.Data
    ) {
      writer.name("createDevice")
      DeviceIdAdapter.obj().toJson(writer, customScalarAdapters, value.createDevice)
    }
  }

  object DeviceIdAdapter: Adapter<CreateDeviceMutation.CreateDevice> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDeviceMutation.CreateDevice {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The same rule holds one level down: an object with no id, e.g. {}, stops parsing instead
      // of yielding a device without an identifier.
      val identifier = _id ?: missingField(reader, "id")
      return CreateDeviceMutation.CreateDevice(
        id = identifier
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateDeviceMutation.CreateDevice
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
