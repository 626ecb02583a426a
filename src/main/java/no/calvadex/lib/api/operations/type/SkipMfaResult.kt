/*
 * Builds a ZoneData through ZoneAdapter, setting __typename after the caller's block so the given
 * typename wins.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildSkipMfaResult(typename: String, block: ZoneAdapter.() -> Unit): ZoneData = ZoneAdapter(customScalarAdapters).apply(block).apply { __typename = typename }.build()
