/*
 * Builds an IPriceWithVatInfoAndNetMap by applying the block to a fresh PriceWithVatInfoAndNet
 * builder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildQuery(block: PriceWithVatInfoAndNet.() -> Unit):
    IPriceWithVatInfoAndNetMap = PriceWithVatInfoAndNet(customScalarAdapters).apply(block).build()
