/*
 * Fills a PartiallySupportedTripResultBuilder through the block and returns the MapResult it
 * builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildMap(block: (PartiallySupportedTripResultBuilder) -> Unit): MapResult {
    val builder = PartiallySupportedTripResultBuilder(customScalarAdapters)
    block(builder)
    return builder.build()
}
