/*
 * Provides a BuilderScope extension that runs the caller's block on a new
 * ProductTravelWalletProductDetailsBuilder and returns the ProductHistoryMobilityInput it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProductHistoryMobilityInput(block: ProductTravelWalletProductDetailsBuilder.() -> Unit): ProductHistoryMobilityInput {
    val builder = ProductTravelWalletProductDetailsBuilder(this.customScalarAdapters)
    builder.block()
    return builder.build()
}
