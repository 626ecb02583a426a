/*
 * Runs the block on a new FilterItemQuery built with the scope's scalar adapters and returns its
 * FilterItemData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.ticketUpdateInput(block: Function1<FilterItemQuery, Unit>): FilterItemData {
    val builder: FilterItemQuery = FilterItemQuery(customScalarAdapters)
    block.invoke(builder)
    return builder.build()
}
