/*
 * Builds a Place with the scope's scalar adapters; the typename is set after block runs, so it
 * overrides any typename set inside block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPlace(typename: kotlin.String, block: PlaceBuilder.() -> kotlin.Unit): Place {
    val builder = PlaceBuilder(this.customScalarAdapters)
    builder.block()
    builder.__typename = typename
    return builder.build()
}
