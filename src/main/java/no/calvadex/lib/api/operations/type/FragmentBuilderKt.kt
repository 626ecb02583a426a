/*
 * Creates a PassengerV2Builder with the scope's adapters, applies the block, and returns the built
 * Passenger.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildPassenger(block: PassengerV2Builder.() -> Unit): Passenger {
    val obj = PassengerV2Builder(customScalarAdapters = this.customScalarAdapters)
    obj.block()
    return obj.build()
}
