/*
 * Builds an ObjectValue by applying the block to a fresh AdditionalZonesNeededForTripResult
 * builder, then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildObject(block: AdditionalZonesNeededForTripResult.() -> Unit):
    ObjectValue = AdditionalZonesNeededForTripResult(customScalarAdapters).apply(block).build()
