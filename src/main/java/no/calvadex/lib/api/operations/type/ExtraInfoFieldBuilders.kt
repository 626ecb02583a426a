package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * @param block A lambda building a [ListValue2].
 */
public fun BuilderScope.buildList(block: (ExtraInfoFieldQuery) -> Unit): ListValue2 {
    val builder = ExtraInfoFieldQuery(customScalarAdapters)

    // The result is built only after the lambda returns, so later changes are not seen.
    block.invoke(builder)

    return builder.build()
}
