/*
 * Creates a LocationQuery with the scope's adapters, applies block, and returns the built
 * LocationQueryMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildLocationQuery(block: LocationQuery.() -> Unit):
    LocationQueryMap = LocationQuery(customScalarAdapters).apply(block).build()
