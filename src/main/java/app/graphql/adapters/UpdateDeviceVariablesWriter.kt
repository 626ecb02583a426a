/*
 * Writes the UpdateDeviceMutation variables: the single updateDevice field, serialized by
 * DeviceInputAdapter inside a JSON object that obj() opens and closes.
 */
package app.graphql.adapters

import app.api.adapters.DeviceInputAdapter
import app.graphql.UpdateDeviceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateDeviceVariablesWriter {
    fun writeVariables(writer: JsonWriter, value: UpdateDeviceMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("updateDevice")
        DeviceInputAdapter.obj().toJson(writer, customScalarAdapters, value.updateDevice)
    }
}
