package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * A builder for [ResultAlt]
 */
public fun BuilderScope.buildVehicleDetailsLite(block: VehicleDetailsLiteBuilder.() -> kotlin.Unit): ResultAlt =
    VehicleDetailsLiteBuilder(customScalarAdapters).apply(block).build()
