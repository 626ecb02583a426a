package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.price(typename: String, block: PriceBuilder.() -> Unit): ReadOnlyFieldsMap5 {
    val builder = PriceBuilder(a())
    builder.block()
    // The typename is set after block runs, so it overrides any typename set inside block.
    builder.setTypename(typename)
    return builder.build()
}
