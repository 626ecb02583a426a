package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Block configures a fresh builder, and b() runs only after block returns.
 */
public fun s_2.buildMap(block: (PartiallySupportedTripResultType2) -> Unit): MapResult {
    val builder = PartiallySupportedTripResultType2(a())
    block(builder)
    return builder.b()
}
