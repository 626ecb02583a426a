package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(
    typename: String,
    block: SupplementaryProductResultBuilder.() -> Unit,
): SupplementaryProductResult {
    // Each call starts from a new builder, set only by this block and typename.
    val builder = SupplementaryProductResultBuilder(customScalarAdapters)
    builder.block()
    // The typename is applied after the block, so it overrides any value set there.
    builder.__typename = typename
    return builder.build()
}
