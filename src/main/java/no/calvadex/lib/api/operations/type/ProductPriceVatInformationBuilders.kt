package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Each call builds on a fresh instance, so no state carries between calls.
 */
inline fun BuilderScope.buildFilter(block: ProductPriceVatInformationType2.() -> Unit): ProductPriceVatInformationMap {
    return ProductPriceVatInformationType2(customScalarAdapters).apply { block() }.build()
}
