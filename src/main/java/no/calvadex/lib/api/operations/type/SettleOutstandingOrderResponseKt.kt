package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * block runs before __typename = typename, so the typename argument is applied last.
 */
public fun BuilderScope.buildSettleOutstandingOrderResponse(typename: String, block: DepartureBoardQuery.() -> kotlin.Unit):
    SettleOutstandingOrderResponse = DepartureBoardQuery(customScalarAdapters).apply {
    block()
    __typename = typename
}.build()
