/*
 * Reads and writes the UpdateDeviceMutation response, whose only field, updateDeviceCustomerData,
 * is a required string. fromJson scans the object's names until selectName returns something other
 * than index 0. If the field never appeared, it fails through missingField.
 */
package app.graphql.adapters

import app.graphql.UpdateDeviceMutation.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DeviceCustomerDataAdapters {

  object DeviceCustomerDataAdapter : Adapter<Data> {
    public val responseNames: List<String> = listOf("updateDeviceCustomerData")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var updateDeviceCustomerDataValue_: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // If the key appears twice, the later value overwrites the earlier one.
          0 -> updateDeviceCustomerDataValue_ = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }


      // An absent value stops decoding here instead of producing a Data.
      return Data(
        updateDeviceCustomerData = updateDeviceCustomerDataValue_
            ?: missingField(reader, "updateDeviceCustomerData")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data,
    ) {
      // toJson writes only the name and the value, so the caller must open and close the
      // surrounding object.
      writer.name("updateDeviceCustomerData")
      StringAdapter.toJson(writer, customScalarAdapters, value.updateDeviceCustomerData)
    }
  }
}
