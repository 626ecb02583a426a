package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The builder is created per call and configured by block before b() builds the result.
 */
public fun s_2.buildRoot(block: (PickupTicketV2Type2) -> Unit): RootResult {
    val builder = PickupTicketV2Type2(a())
    block(builder)
    return builder.b()
}
