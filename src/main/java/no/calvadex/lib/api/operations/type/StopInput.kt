package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds a [Discount] by applying [block] to a new [DiscountBuilder].
 */
public fun s_2.buildStopInput(block: DiscountBuilder.() -> Unit): Discount =
    DiscountBuilder(a()).apply(block).b()
