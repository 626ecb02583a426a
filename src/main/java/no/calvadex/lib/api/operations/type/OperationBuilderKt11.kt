package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Unlike buildPlace, no typename is taken; only block runs before b.
 */
inline fun s_2.buildOperation(block: PriceWithVatPercentageQuery.() -> kotlin.Unit): OperationResult {
    val builder = PriceWithVatPercentageQuery(this.a())
    builder.block()
    return builder.b()
}
