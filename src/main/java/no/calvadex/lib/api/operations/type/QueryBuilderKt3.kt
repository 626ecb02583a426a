package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call gets a new builder, so settings never carry between queries.
 */
fun s_2.buildTutTicketInfoPassProductQuery(
    block: TutTicketInfoPassProductQueryBuilder.() -> Unit,
): TutTicketInfoPassProductQueryMap =
    TutTicketInfoPassProductQueryBuilder(a()).apply(block).build()
