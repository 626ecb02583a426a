package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildEnturIDBKeysResult(typename: String, block: ProductAdapter.() -> Unit): EnturIDBKeysResult {
    val composite = ProductAdapter(customScalarAdapters)
    // If block throws, the typename is never set and nothing is returned.
    composite.block()
    // The typename is applied after the block so it cannot be overridden by it
    composite.__typename = typename
    return composite.build()
}
