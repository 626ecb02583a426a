/*
 * Creates an OutstandingOrderMobilityQueryBuilder with the scope's scalar adapters, applies the
 * caller's block to it, then returns build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.outstandingOrderMobilityQuery(block: OutstandingOrderMobilityQueryBuilder.() -> Unit): OutstandingOrderMobilityQuery {
    val builder = OutstandingOrderMobilityQueryBuilder(customScalarAdapters)
    builder.block()
    return builder.build()
}
