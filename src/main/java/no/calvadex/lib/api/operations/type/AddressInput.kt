package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [ReadOnlyMap6] by applying [block] to a new [PelbeTecPriceBuilder].
 */
public fun BuilderScope.buildAddressInput(block: PelbeTecPriceBuilder.() -> Unit): ReadOnlyMap6 =
    PelbeTecPriceBuilder(customScalarAdapters).apply(block).build()
