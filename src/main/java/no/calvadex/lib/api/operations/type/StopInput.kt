package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [Discount] by applying [block] to a new [DiscountBuilder].
 */
public fun BuilderScope.buildStopInput(block: DiscountBuilder.() -> Unit): Discount =
    DiscountBuilder(customScalarAdapters).apply(block).build()
