/*
 * Builds a ReadOnlyFieldsMap5 with a fixed typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.price(typename: String, block: ReadOnlyFieldsMap5Builder.() -> Unit): ReadOnlyFieldsMap5 {
    val builder = ReadOnlyFieldsMap5Builder(customScalarAdapters)
    builder.block()
    // Runs after block, so any typename the block sets is overwritten.
    builder.__typename = typename
    return builder.build()
}
