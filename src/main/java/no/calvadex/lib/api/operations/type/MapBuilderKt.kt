package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Block configures a fresh builder, and b() runs only after block returns.
 */
public fun BuilderScope.buildMap(block: (PartiallySupportedTripResultType2) -> Unit): MapResult {
    val builder = PartiallySupportedTripResultType2(customScalarAdapters)
    block(builder)
    return builder.build()
}
