package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs fully on the new builder before b() is called on it.
 */
public inline fun s_2.buildTransitLeg(block: TransitLegBuilder.() -> Unit): DemandResponsiveTransport_TransitLegMap = TransitLegBuilder(a()).apply(block).b()
