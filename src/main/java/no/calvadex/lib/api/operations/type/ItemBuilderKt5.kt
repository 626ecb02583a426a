package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(crossinline block:
    PriceWithVatInfoAndPercentage.() -> Unit): PriceWithVatInfoAndPercentageData {
    // The builder exists only in this call, and block runs before b().
    return PriceWithVatInfoAndPercentage(a()).apply {
        run(block)
    }.b()
}
