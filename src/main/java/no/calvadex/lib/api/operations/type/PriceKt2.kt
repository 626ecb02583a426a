package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.price(typename: String, block: PriceBuilder.() -> Unit): ReadOnlyFieldsMap5 {
    val builder = PriceBuilder(customScalarAdapters)
    builder.block()
    // The typename is set after block runs, so it overrides any typename set inside block.
    builder.setTypename(typename)
    return builder.build()
}
