package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildInput(block: TicketV2Builder.() -> Unit): ReadOnlyFieldMap3 {
    // Fields must be assigned inside block, before the builder's result is returned.
    val map = TicketV2Builder(this.a())
    block(map)
    return map.b()
}
