package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

// The typename is set after the block runs, so it overrides any value set inside it.
inline fun BuilderScope.searchResult(typename: String, block: NoFieldsOperation.() -> Unit): ReadOnlyMap {
    // A non-local return from block skips both __typename =  and b().
    return NoFieldsOperation(customScalarAdapters).apply { block() }.apply { __typename = typename }.build()
}
