/*
 * Writes the vehicle variable of GetEVehicleQuery; obj() wraps VendorInputAdapter's output in its
 * own nested JSON object under the "vehicle" key.
 */
package app.graphql.adapters

import app.api.adapters.VendorInputAdapter
import app.graphql.GetEVehicleQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object GetEVehicleVariablesAdapter {
    fun write(writer: JsonWriter, value: GetEVehicleQuery, customScalarAdapters: CustomScalarAdapters, toto: Boolean) {
        writer.name("vehicle")
        VendorInputAdapter.obj().toJson(writer, customScalarAdapters, value.vehicle)
    }
}
