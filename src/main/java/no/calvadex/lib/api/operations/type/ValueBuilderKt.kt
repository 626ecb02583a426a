/*
 * Lets a BuilderScope run block on a new VehicleRentalV3Type and return the Value its build
 * produces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.vehicleRentalV3(block: VehicleRentalV3Type.() -> kotlin.Unit): Value {
    val builder = VehicleRentalV3Type(customScalarAdapters)
    block(builder)
    return builder.build()
}
