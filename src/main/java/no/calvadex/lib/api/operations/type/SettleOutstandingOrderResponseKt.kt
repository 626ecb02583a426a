package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * block runs before g(typename), so the typename argument is applied last.
 */
public fun s_2.buildSettleOutstandingOrderResponse(typename: String, block: DepartureBoardQuery.() -> kotlin.Unit):
    SettleOutstandingOrderResponse = DepartureBoardQuery(a()).apply {
    block()
    g(typename)
}.b()
