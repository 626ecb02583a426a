/*
 * Builds an Empty object in an Apollo builder scope from an EmptyBuilder that the caller fills in.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildTicket(
    typename: String,
    block: Function1<EmptyBuilder, Unit>
): Empty {
    // The builder reuses the scope's custom scalar adapters.
    val builder = EmptyBuilder(customScalarAdapters)
    block(builder)
    builder.setTypename(typename)
    return builder.build()
}
