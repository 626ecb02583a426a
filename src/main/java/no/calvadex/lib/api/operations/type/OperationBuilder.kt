/*
 * Wraps a PelbeTecStationQuery builder in a one-call DSL that returns the built
 * PelbeTecStationMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildOperation(block: PelbeTecStationQuery.() -> Unit): PelbeTecStationMap {
    // The builder reuses the scope's scalar adapters, so custom scalars decode the same way as
    // elsewhere in that scope.
    val builder = PelbeTecStationQuery(customScalarAdapters)
    builder.block()
    return builder.build()
}
