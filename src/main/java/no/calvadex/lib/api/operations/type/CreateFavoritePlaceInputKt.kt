/*
 * Hands the caller's block a builder using the scope's custom scalar adapters, then returns what
 * it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.createFavoritePlaceInput(block: Function1<AuthorityBuilder, Unit>): CreateFavoritePlaceInput {
    val builder = AuthorityBuilder(customScalarAdapters)
    block(builder)
    return builder.build()
}
