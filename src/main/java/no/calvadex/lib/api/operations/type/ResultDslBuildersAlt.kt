package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * A builder for [ResultAlt]
 */
public fun s_2.buildVehicleDetailsLite(block: VehicleDetailsLiteBuilder.() -> kotlin.Unit): ResultAlt =
    VehicleDetailsLiteBuilder(a()).apply(block).b()
