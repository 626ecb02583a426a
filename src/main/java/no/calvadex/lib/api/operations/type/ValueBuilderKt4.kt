package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * @param block A lambda building a [ValueData].
 */
public fun s_2.buildValue(block: (LegacyNoticeQuery) -> Unit): ValueData {
    val builder = LegacyNoticeQuery(a())

    // Whatever the lambda sets on the builder is included in the returned value.
    block.invoke(builder)

    return builder.b()
}
