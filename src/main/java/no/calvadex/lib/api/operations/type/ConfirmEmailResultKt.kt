package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.buildConfirmEmailResult(typename: String, block: EmptyQueryBuilder.() -> Unit): ConfirmEmailResult {
    // A fresh builder per call keeps values set in one build out of the next.
    val composite = EmptyQueryBuilder(a())
    composite.block()
    // The typename is applied after the block so it cannot be overridden by it
    composite.g(typename)
    return composite.b()
}
