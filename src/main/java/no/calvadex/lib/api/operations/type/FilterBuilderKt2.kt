package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call builds on a fresh instance, so no state carries between calls.
 */
inline fun s_2.buildFilter(block: ProductPriceVatInformationType2.() -> Unit): ProductPriceVatInformationMap {
    return ProductPriceVatInformationType2(a()).apply { block() }.b()
}
