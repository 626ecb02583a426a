package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [DemandResponsiveTransport_TripQueueMap] by applying [block] to a new
 * [TripQueueBuilder].
 */
public fun BuilderScope.buildTripInput(block: TripQueueBuilder.() -> Unit): DemandResponsiveTransport_TripQueueMap = TripQueueBuilder(customScalarAdapters).apply(block).build()
