package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

// The typename is set after the block runs, so it overrides any value set inside it.
inline fun s_2.translationString(typename: String, block: PlainQuery.() -> Unit): TranslationString {
    // A non-local return from block skips both g() and b().
    return PlainQuery(a()).apply { block() }.apply { g(typename) }.b()
}
