package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * A builder for [TicketNeededForTripResult_v2Map]
 */
public fun BuilderScope.buildTicketNeededForTripResultV2(block: TicketNeededForTripResultV2Query.() -> kotlin.Unit): TicketNeededForTripResult_v2Map = TicketNeededForTripResultV2Query(customScalarAdapters).apply(block).build()
