/*
 * Lets a BuilderScope create an UnsupportedQueryDataBuilder, apply the caller's block to it, and
 * return the built UnsupportedQueryData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(
    block: UnsupportedQueryDataBuilder.() -> Unit,
): UnsupportedQueryData {
    val builder = UnsupportedQueryDataBuilder(customScalarAdapters)
    builder.block()
    return builder.build()
}
