package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * A builder for [ReadOnlyFieldMap11]
 */
public fun BuilderScope.buildTicketNeededForTripResultV2(block: TicketNeededForTripResultV2Query.() -> kotlin.Unit): ReadOnlyFieldMap11 = TicketNeededForTripResultV2Query(customScalarAdapters).apply(block).build()
