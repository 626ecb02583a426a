package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildOrderResponse(typename: String, block: OrderResponseFragment.() -> Unit): OrderResponseData {
    val obj = OrderResponseFragment(customScalarAdapters = this.customScalarAdapters)
    obj.block()
    // The concrete typename is set after the block so it cannot be overridden there
    obj.__typename = typename
    return obj.build()
}
