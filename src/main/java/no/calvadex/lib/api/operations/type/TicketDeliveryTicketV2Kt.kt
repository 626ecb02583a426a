/*
 * Runs the caller's block on a fresh EmptyType builder, then calls g with typename after the
 * block, and returns build()'s result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.ticketDeliveryTicketV2(
    typename: String,
    block: EmptyType.() -> Unit,
): ReadOnlyFieldMap8 {
    val __builder = EmptyType(customScalarAdapters)
    __builder.block()

    __builder.g(typename)

    return __builder.build()
}
