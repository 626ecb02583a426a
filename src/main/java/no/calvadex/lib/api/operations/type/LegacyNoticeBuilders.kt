package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * @param block A lambda building a [ValueData].
 */
public fun BuilderScope.buildValue(block: (LegacyNoticeQuery) -> Unit): ValueData {
    val builder = LegacyNoticeQuery(customScalarAdapters)

    // Whatever the lambda sets on the builder is included in the returned value.
    block.invoke(builder)

    return builder.build()
}
