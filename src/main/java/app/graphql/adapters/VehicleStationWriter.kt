package app.graphql.adapters

import app.api.adapters.VendorEnumAdapter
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
        // Both fields are always written; targetId goes out as vehicleOrStationId and rentalVendor
        // as vendor, through the app's own VendorEnumAdapter.
        writer.name("vehicleOrStationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.targetId)
        writer.name("vendor")
        VendorEnumAdapter.toJson(writer, customScalarAdapters, value.rentalVendor)
    }
}
