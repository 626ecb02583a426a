/*
 * Builds a TripSearch through a TripSearchAdapter that is set up by the caller's block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildUpdatePasswordResult(typename: String,
        block: TripSearchAdapter.() -> Unit): TripSearch {
    val adapter = TripSearchAdapter(customScalarAdapters)
    adapter.block()
    // The typename is set after the block runs, so it replaces any __typename the block assigned.
    adapter.__typename = typename
    return adapter.build()
}
