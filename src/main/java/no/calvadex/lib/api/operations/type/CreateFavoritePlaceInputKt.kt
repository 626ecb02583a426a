package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block runs to completion on the builder before b() is called, so everything it sets is in
 * place first.
 */
public fun s_2.createFavoritePlaceInput(block: Function1<AuthorityBuilder, Unit>): CreateFavoritePlaceInput {
    val builder = AuthorityBuilder(a())
    block(builder)
    return builder.b()
}
