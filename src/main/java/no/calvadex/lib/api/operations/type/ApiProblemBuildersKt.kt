/*
 * Builds a DemandResponsiveTransport_TransitLegMap by configuring a TransitLegBuilder with the
 * block, using the scope's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildTransitLeg(block: TransitLegBuilder.() -> Unit): DemandResponsiveTransport_TransitLegMap = TransitLegBuilder(customScalarAdapters).apply(block).build()
