package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block has a receiver, so builder members are called unqualified inside it.
 */
fun s_2.build(
    block: UnsupportedQueryDataBuilder.() -> Unit,
): UnsupportedQueryData {
    val builder = UnsupportedQueryDataBuilder(a())
    builder.block()
    return builder.b()
}
