package service

import app.api.models.ApiResponse
import app.graphql.ProductHistoryQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.ProductHistoryType2

interface TicketHistoryService {
    suspend fun getProductHistory(cursor: String?, limit: Int): ApiResponse<out ProductHistoryQuery.Data>
}

/**
 * The history of the user's tickets, a page of [limit] entries after [cursor] (from the start when null).
 */
class TicketHistoryGraphQlService(
    private val apolloClient: GraphqlClient,
) : TicketHistoryService {
    override suspend fun getProductHistory(cursor: String?, limit: Int) =
        apolloClient.executeQuery(
            ProductHistoryQuery(listOf(ProductHistoryType2.TICKET_RUTER), Optional.presentIfNotNull(cursor), Optional.Present(limit)),
        )
}
