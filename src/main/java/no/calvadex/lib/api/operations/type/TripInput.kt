package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds a [DemandResponsiveTransport_TripQueueMap] by applying [block] to a new
 * [TripQueueBuilder].
 */
public fun s_2.buildTripInput(block: TripQueueBuilder.() -> Unit): DemandResponsiveTransport_TripQueueMap = TripQueueBuilder(a()).apply(block).b()
