package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Applies block to a new OrderProblemQuery built from this.a(), then returns the result of
 * build().
 */
fun s_2.buildInputType(block: OrderProblemQuery.() -> Unit): InputType =
    OrderProblemQuery(this.a()).apply(block).build()
