package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Creates a fresh builder, applies [block] to it and returns the built result.
 */
fun BuilderScope.buildStationDetails(block: StationDetailsQuery.() -> Unit): StationDetails = StationDetailsQuery(customScalarAdapters).apply(block).build()
