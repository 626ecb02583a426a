package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.buildResult(typename: String, block: BareQuery.() -> Unit): InitiateChangePhoneNumberResultMap {
    val builder = BareQuery(this.a())
    // The caller's block runs first; typename is passed on only after it.
    builder.block()
    builder.g(typename)
    return builder.b()
}
