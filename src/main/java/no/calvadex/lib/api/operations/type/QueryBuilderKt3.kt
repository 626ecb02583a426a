/*
 * Creates a builder with the scope's scalar adapters, lets the block fill it, then returns the
 * resulting query map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildTutTicketInfoPassProductQuery(
    block: TutTicketInfoPassProductQueryBuilder.() -> Unit,
): TutTicketInfoPassProductQueryMap =
    TutTicketInfoPassProductQueryBuilder(customScalarAdapters).apply(block).build()
