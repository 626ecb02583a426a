package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builder for [PriceFragmentV2Data]
 */
public inline fun BuilderScope.build(block: PriceFragmentV2.() -> Unit): PriceFragmentV2Data =
    PriceFragmentV2(customScalarAdapters).apply(block).build()
