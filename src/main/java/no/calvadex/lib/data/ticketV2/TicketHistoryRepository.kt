/*
 * Fetches one page of product history through TicketHistoryService and wraps it in an Outcome. The
 * cursor and limit pass straight through, error responses keep their message, and data becomes a
 * list of ProductHistoryEntry.
 */
package no.calvadex.lib.data.ticketV2

import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.model.ProductHistoryEntry
import service.TicketHistoryService

internal class TicketHistoryRepository(
    private val ticketHistoryService: TicketHistoryService,
) : TicketOptionsRepository {
    /**
     * The when is used as an expression, so its two branches must cover every ApiResponse subtype.
     */
    override suspend fun getTicketOptions(
        cursor: String?,
        limit: Int,
    ): Outcome<List<ProductHistoryEntry>> =
        when (val response = ticketHistoryService.getProductHistory(cursor, limit)) {
            is ApiResponse.ErrorResult ->
                Outcome.Error(errorMessage = response.errorMessageValue)

            is ApiResponse.RetryContext ->
                Outcome.ofNullable(
                    // Entries that cannot be converted are skipped
                    response.data.productHistory.filterNotNull()
                        .mapNotNull { ProductHistoryEntry.fromHistory(it.productHistoryFragment) }
                )
        }
}
