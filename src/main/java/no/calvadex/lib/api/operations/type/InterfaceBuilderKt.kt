package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The builder starts from this.a() and is built once the block returns.
 */
inline fun s_2.buildInterface(block: LineFavoriteBuilder.() -> Unit): LineFavoriteMap {
    return LineFavoriteBuilder(this.a()).also(block).build()
}
