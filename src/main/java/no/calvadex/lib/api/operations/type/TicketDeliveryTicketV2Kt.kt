package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.ticketDeliveryTicketV2(
    typename: String,
    block: EmptyType.() -> Unit,
): ReadOnlyFieldMap8 {
    val __builder = EmptyType(a())
    __builder.block()

    // Called after block, so it always follows any g call that block makes.
    __builder.g(typename)

    return __builder.build()
}
