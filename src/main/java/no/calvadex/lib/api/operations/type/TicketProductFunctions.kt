package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.N_2

/**
 * Builder function for [TransitLegSummary] builder with lambda receiver.
 * @param block Function that assigns values to fields of [TransitLegSummary] builder
 * @return Built instance of [TransitLegSummary]
 */
@OptIn(N_2::class)
inline fun BuilderScope.buildTicketProduct(block: TransitLegSummaryBuilder.() -> Unit): TransitLegSummary = TransitLegSummaryBuilder(customScalarAdapters).apply(block).build()
