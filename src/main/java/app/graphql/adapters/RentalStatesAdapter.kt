/*
 * Writes VehicleRentalsQuery's optional rentalStates and vendor variables, leaving out any that is
 * Optional.Absent.
 */
package app.graphql.adapters

import app.api.adapters.Vendor2Adapter
import app.api.adapters.VehicleRentalState2Adapter
import app.graphql.VehicleRentalsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object RentalStatesAdapter {
    fun writeRentalFields(writer: JsonWriter, value: VehicleRentalsQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // The Present check decides whether the name is written at all. present() then unwraps the
        // value, and nullable() allows a present null. For example, Optional.Present(null) writes
        // "rentalStates": null, while Absent writes nothing.
        if (value.rentalStates is Optional.Present) {
            writer.name("rentalStates")
            // list() writes each rental state through VehicleRentalState2Adapter as one element of
            // a JSON array.
            VehicleRentalState2Adapter.list().nullable().present().toJson(writer, customScalarAdapters, value.rentalStates)
        }
        if (value.vendor is Optional.Present) {
            writer.name("vendor")
            Vendor2Adapter.nullable().present().toJson(writer, customScalarAdapters, value.vendor)
        }
    }
}
