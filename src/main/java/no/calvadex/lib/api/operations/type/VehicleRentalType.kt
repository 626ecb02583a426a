/*
 * Holds the VehicleRental ObjectType, and its BuilderFactory returns a VehicleRentalInput,
 * constructed with the given CustomScalarAdapters, as the builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class VehicleRentalType {
    companion object : BuilderFactory<VehicleRentalInput> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleRentalInput = VehicleRentalInput(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("""VehicleRental""").build()
    }
}
