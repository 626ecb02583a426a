package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.build(
    block: TransferDetailsMapBuilder.() -> Unit,
): TransferDetailsMap {
    val builder = TransferDetailsMapBuilder(a())
    // Order matters: the block configures the builder before b() returns the result.
    builder.block()
    return builder.b()
}
