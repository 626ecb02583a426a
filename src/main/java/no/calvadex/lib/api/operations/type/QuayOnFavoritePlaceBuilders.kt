/*
 * Builds a QuayOnFavoritePlaceMap by configuring a QuayOnFavoritePlace builder inside a builder
 * scope.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: QuayOnFavoritePlace.() -> Unit): QuayOnFavoritePlaceMap {
    val builder = QuayOnFavoritePlace(customScalarAdapters)
    builder.block()
    return builder.build()
}
