/*
 * Runs block on a new TransportModeDetailsBuilder that uses the scope's adapters, then returns the
 * built map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTransportModeDetails(block: TransportModeDetailsBuilder.() -> Unit): TransportModeDetailsMap = TransportModeDetailsBuilder(customScalarAdapters).apply(block).build()
