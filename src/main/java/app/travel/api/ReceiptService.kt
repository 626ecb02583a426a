/*
 * Three suspend calls, each returning its GraphQL operation's data wrapped in ApiResponse.
 */
package app.travel.api

import app.api.models.ApiResponse
import app.graphql.DownloadReceiptQuery
import app.graphql.GetReceiptQuery
import app.graphql.GetReceiptsQuery

/** The receipt operations the receipt repository sends. */
interface ReceiptService {
    suspend fun fetchReceiptUrl(orderId: String): ApiResponse<DownloadReceiptQuery.Data>

    /**
     * Both paging arguments are optional and may be null.
     */
    suspend fun getReceipts(cursor: String?, limit: Int?): ApiResponse<GetReceiptsQuery.Data>

    suspend fun getReceipt(orderId: String): ApiResponse<GetReceiptQuery.Data>
}
