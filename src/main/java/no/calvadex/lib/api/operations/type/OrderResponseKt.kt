package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.buildOrderResponse(typename: String, block: OrderResponseFragment.() -> Unit): OrderResponseData {
    val obj = OrderResponseFragment(customScalarAdapters = this.a())
    obj.block()
    // The concrete typename is set after the block so it cannot be overridden there
    obj.g(typename)
    return obj.b()
}
