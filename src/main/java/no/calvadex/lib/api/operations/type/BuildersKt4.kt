package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call creates a fresh builder, so no state carries over between calls.
 */
public inline fun s_2.build(block: QuayOnFavoritePlace.() -> Unit): Product2 {
    val builder = QuayOnFavoritePlace(a())
    builder.block()
    return builder.build()
}
