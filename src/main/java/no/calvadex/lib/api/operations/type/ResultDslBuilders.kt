package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * A builder for [ReadOnlyFieldMap11]
 */
public fun s_2.buildTicketNeededForTripResultV2(block: TicketNeededForTripResultV2Query.() -> kotlin.Unit): ReadOnlyFieldMap11 = TicketNeededForTripResultV2Query(a()).apply(block).b()
