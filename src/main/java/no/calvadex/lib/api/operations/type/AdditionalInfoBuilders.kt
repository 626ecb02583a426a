/*
 * Runs the block on a fresh AdditionalInfo builder and returns the map it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildObject(block: AdditionalInfo.() -> Unit): AdditionalInfoMap =
    AdditionalInfo(customScalarAdapters).apply(block).build()
