/*
 * Writes the vehicleToOrder variable of CreateVehicleRentalMutation; obj() wraps
 * VendorInputAdapter's output in a nested JSON object under the "vehicleToOrder" key.
 */
package app.graphql.adapters

import app.api.adapters.VendorInputAdapter
import app.graphql.CreateVehicleRentalMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object VehicleToOrderInputAdapter {
    fun write(writer: JsonWriter, value: CreateVehicleRentalMutation, customScalarAdapters: CustomScalarAdapters, toto: Boolean) {
        writer.name("vehicleToOrder")
        VendorInputAdapter.obj().toJson(writer, customScalarAdapters, value.vehicleToOrder)
    }
}
