/*
 * Builds a PriceV2 by configuring a new PriceV2Builder with the block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildPickupDeliveryInfo(block: PriceV2Builder.() -> Unit): PriceV2 =
    PriceV2Builder(customScalarAdapters).apply(block).build()
