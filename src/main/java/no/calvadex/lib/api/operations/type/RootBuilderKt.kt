package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The builder is created per call and configured by block before b() builds the result.
 */
public fun BuilderScope.buildRoot(block: (PickupTicketV2Type2) -> Unit): RootResult {
    val builder = PickupTicketV2Type2(customScalarAdapters)
    block(builder)
    return builder.build()
}
