package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds RentalSupportUrlData: the block configures a new RentalSupportUrlBuilder, then b()
 * returns the result.
 */
fun BuilderScope.productPriceFixed(block: RentalSupportUrlBuilder.() -> Unit) : RentalSupportUrlData = RentalSupportUrlBuilder(customScalarAdapters).apply(block).build()
