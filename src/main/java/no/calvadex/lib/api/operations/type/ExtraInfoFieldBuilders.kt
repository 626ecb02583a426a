package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * @param block A lambda building an [ExtraInfoFieldMap].
 */
public fun BuilderScope.buildList(block: (ExtraInfoFieldQuery) -> Unit): ExtraInfoFieldMap {
    val builder = ExtraInfoFieldQuery(customScalarAdapters)

    // The result is built only after the lambda returns, so later changes are not seen.
    block.invoke(builder)

    return builder.build()
}
