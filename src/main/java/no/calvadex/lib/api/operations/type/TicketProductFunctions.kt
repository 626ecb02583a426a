package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder function for [TransitLegSummary] builder with lambda receiver.
 * @param block Function that assigns values to fields of [TransitLegSummary] builder
 * @return Built instance of [TransitLegSummary]
 */
@OptIn(DataBuilderDsl::class)
inline fun BuilderScope.buildTicketProduct(block: TransitLegSummaryBuilder.() -> Unit): TransitLegSummary = TransitLegSummaryBuilder(customScalarAdapters).apply(block).build()
