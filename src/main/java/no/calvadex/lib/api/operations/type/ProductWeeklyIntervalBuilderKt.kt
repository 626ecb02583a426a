/*
 * Applies the block to a new ProductWeeklyInterval builder and returns the
 * ProductWeeklyIntervalData from build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildProductWeeklyInterval(block: ProductWeeklyInterval.() -> Unit): ProductWeeklyIntervalData =
    ProductWeeklyInterval(customScalarAdapters).apply(block).build()
