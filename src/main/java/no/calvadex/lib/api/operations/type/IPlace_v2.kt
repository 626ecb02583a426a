package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildPlace(typename: kotlin.String, block: PlaceBuilder.() -> kotlin.Unit): Place {
    val builder = PlaceBuilder(this.a())
    builder.block()
    // This runs only after the block, using the caller's typename.
    builder.g(typename)
    return builder.b()
}
