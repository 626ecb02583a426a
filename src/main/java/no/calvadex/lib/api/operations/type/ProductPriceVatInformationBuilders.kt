/*
 * Runs the caller's block on a new ProductPriceVatInformationBuilder and returns its built
 * ProductPriceVatInformationMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildFilter(block: ProductPriceVatInformationBuilder.() -> Unit): ProductPriceVatInformationMap {
    return ProductPriceVatInformationBuilder(customScalarAdapters).apply { block() }.build()
}
