/*
 * Runs block on a new PriceWithVatInfoAndPercentage builder with the scope's adapters, then
 * returns its build() result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(crossinline block:
    PriceWithVatInfoAndPercentage.() -> Unit): PriceWithVatInfoAndPercentageMap {
    return PriceWithVatInfoAndPercentage(customScalarAdapters).apply {
        run(block)
    }.build()
}
