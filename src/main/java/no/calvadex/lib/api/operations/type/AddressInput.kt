package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds a [ReadOnlyMap6] by applying [block] to a new [PelbeTecPriceBuilder].
 */
public fun s_2.buildAddressInput(block: PelbeTecPriceBuilder.() -> Unit): ReadOnlyMap6 =
    PelbeTecPriceBuilder(a()).apply(block).b()
