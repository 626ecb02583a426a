package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.vehicleRentalV3(block: VehicleRentalV3Type.() -> kotlin.Unit): Value {
    val builder = VehicleRentalV3Type(a())
    // Whatever block sets is in place when b() builds the result.
    block(builder)
    return builder.b()
}
