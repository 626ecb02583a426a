/*
 * Creates a GetEditTokenBuilder, runs the caller's block on it, then returns its built Operation.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(block: Function1<GetEditTokenBuilder, Unit>): Operation {
    val builder = GetEditTokenBuilder(customScalarAdapters)
    block(builder)
    return builder.build()
}
