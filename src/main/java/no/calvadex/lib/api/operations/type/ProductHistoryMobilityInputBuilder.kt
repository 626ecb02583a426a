package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProductHistoryMobilityInput(block: ProductTravelWalletProductDetailsType2.() -> Unit): ProductHistoryMobilityInput {
    val builder = ProductTravelWalletProductDetailsType2(this.customScalarAdapters)
    // The caller's block configures a fresh builder before the input is built.
    builder.block()
    return builder.build()
}
