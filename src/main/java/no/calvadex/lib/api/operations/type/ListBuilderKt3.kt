package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * @param block A lambda building a [ListValue2].
 */
public fun s_2.buildList(block: (ExtraInfoFieldQuery) -> Unit): ListValue2 {
    val builder = ExtraInfoFieldQuery(a())

    // The result is built only after the lambda returns, so later changes are not seen.
    block.invoke(builder)

    return builder.b()
}
