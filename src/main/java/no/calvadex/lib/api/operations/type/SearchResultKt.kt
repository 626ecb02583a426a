package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

// The typename is set after the block runs, so it overrides any value set inside it.
inline fun s_2.searchResult(typename: String, block: NoFieldsOperation.() -> Unit): ReadOnlyMap {
    // A non-local return from block skips both g() and b().
    return NoFieldsOperation(a()).apply { block() }.apply { g(typename) }.b()
}
