/*
 * Lets a builder scope create a point-of-interest map by running the block on a new
 * PointOfInterestFragment that shares the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.pointOfInterest(block: PointOfInterestFragment.() -> Unit): PointOfInterest_v2Map =
    PointOfInterestFragment(this.customScalarAdapters).apply(block).build()
