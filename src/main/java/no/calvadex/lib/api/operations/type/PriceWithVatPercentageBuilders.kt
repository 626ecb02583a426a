/*
 * Runs block on a new PriceWithVatPercentageQuery that uses the scope's scalar adapters, then
 * returns the OperationResult it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildOperation(block: PriceWithVatPercentageQuery.() -> kotlin.Unit): OperationResult {
    val builder = PriceWithVatPercentageQuery(this.customScalarAdapters)
    builder.block()
    return builder.build()
}
