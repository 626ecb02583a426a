package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildProductHistoryMobilityInput(block: ProductTravelWalletProductDetailsType2.() -> Unit): ProductHistoryMobilityInput {
    val builder = ProductTravelWalletProductDetailsType2(this.a())
    // The caller's block configures a fresh builder before the input is built.
    builder.block()
    return builder.b()
}
