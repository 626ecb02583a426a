package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [ParkingInput] map by applying [block] to a new [ParkingInputBuilder].
 */
public inline fun BuilderScope.buildParkingInput(block: ParkingInputBuilder.() -> Unit): ParkingInput =
    ParkingInputBuilder(customScalarAdapters).apply(block).build()
