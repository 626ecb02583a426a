package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds ProductPriceFixed: the block configures a new ProductPriceFixedBuilder, then b()
 * returns the result.
 */
fun BuilderScope.productPriceFixed(block: ProductPriceFixedBuilder.() -> Unit) : ProductPriceFixed = ProductPriceFixedBuilder(customScalarAdapters).apply(block).build()
