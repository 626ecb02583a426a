package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildConfirmEmailResult(typename: String, block: EmptyQueryBuilder.() -> Unit): ConfirmEmailResult {
    // A fresh builder per call keeps values set in one build out of the next.
    val composite = EmptyQueryBuilder(customScalarAdapters)
    composite.block()
    // The typename is applied after the block so it cannot be overridden by it
    composite.__typename = typename
    return composite.build()
}
