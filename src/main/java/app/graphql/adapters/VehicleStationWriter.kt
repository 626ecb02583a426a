/*
 * Writes a CreateRentalMutation's vehicleOrStationId and vendor into an object the caller has
 * already opened on the JsonWriter. It writes no braces itself, so its output nests inside the
 * caller's object.
 */
package app.graphql.adapters

import app.api.adapters.Vendor2Adapter
import app.graphql.CreateRentalMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object VehicleStationWriter {
    fun writeVehicleStation(
        writer: JsonWriter,
        value: CreateRentalMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Both fields are always written; the vendor goes out through the app's own Vendor2Adapter.
        writer.name("vehicleOrStationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.vehicleOrStationId)
        writer.name("vendor")
        // The vendor's JSON form is set by Vendor2Adapter, not by this method.
        Vendor2Adapter.toJson(writer, customScalarAdapters, value.vendor)
    }
}
