package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds RentalSupportUrlData: the block configures a new RentalSupportUrlBuilder, then b()
 * returns the result.
 */
fun s_2.productPriceFixed(block: RentalSupportUrlBuilder.() -> Unit) : RentalSupportUrlData = RentalSupportUrlBuilder(a()).apply(block).b()
