/*
 * Builds a StopPlaceV3Data by running the caller's block on a fresh StopPlaceV3Builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildIcon(block: StopPlaceV3Builder.() -> Unit): StopPlaceV3Data {
    return StopPlaceV3Builder(customScalarAdapters).apply { block() }.build()
}
