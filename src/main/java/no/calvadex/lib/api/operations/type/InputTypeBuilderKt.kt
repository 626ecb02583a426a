package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Applies block to a new OrderProblemQuery built from this.customScalarAdapters, then returns the result of
 * build().
 */
fun BuilderScope.buildInputType(block: OrderProblemQuery.() -> Unit): InputType =
    OrderProblemQuery(this.customScalarAdapters).apply(block).build()
