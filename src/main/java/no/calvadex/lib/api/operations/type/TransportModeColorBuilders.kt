/*
 * Creates a TransportModeColorBuilder with the scope's scalar adapters, applies the block to it,
 * then builds it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildOperation(
    block: TransportModeColorBuilder.() -> Unit
): TransportModeColor {
    val obj = TransportModeColorBuilder(customScalarAdapters)
    return obj.apply(block).build()
}
