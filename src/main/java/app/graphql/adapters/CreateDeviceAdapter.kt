/*
 * Writes CreateDeviceMutation's createDevice variable as a named field whose contents come from
 * CreateDeviceInputAdapter.
 */
package app.graphql.adapters

import app.api.adapters.CreateDeviceInputAdapter
import app.graphql.CreateDeviceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CreateDeviceAdapter {
    fun writeCreateDevice(writer: JsonWriter, value: CreateDeviceMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("createDevice")
        // obj() wraps the input adapter so the value is written as a nested JSON object under
        // createDevice.
        CreateDeviceInputAdapter.obj().toJson(writer, customScalarAdapters, value.createDevice)
    }
}
