package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The builder starts from this.customScalarAdapters and is built once the block returns.
 */
inline fun BuilderScope.buildInterface(block: LineFavoriteBuilder.() -> Unit): LineFavoriteMap {
    return LineFavoriteBuilder(this.customScalarAdapters).also(block).build()
}
