package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.ticketUpdateInput(block: Function1<FilterItemQuery, Unit>): FilterItemData {
    // Each call starts from a new builder; the block's settings are read by b().
    val builder: FilterItemQuery = FilterItemQuery(a())
    block.invoke(builder)
    return builder.b()
}
