/*
 * Implements ReceiptService by building a GraphQL query for each receipt request and passing it to
 * the injected GraphqlClient's executeQuery. Each method returns that ApiResponse unchanged. The
 * repository keeps no state beyond the client, so calls can run in any order.
 */
package app.travel.api

import app.api.models.ApiResponse
import app.graphql.DownloadReceiptQuery
import app.graphql.GetReceiptsQuery
import app.graphql.GetReceiptQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class ApolloTravelRepository(
    private val apolloClient: GraphqlClient
) : ReceiptService {

    /**
     * Runs DownloadReceiptQuery for the order.
     */
    override suspend fun fetchReceiptUrl(orderId: String): ApiResponse<DownloadReceiptQuery.Data> {
        return apolloClient.executeQuery(
            DownloadReceiptQuery(
                orderId = orderId
            )
        )
    }

    override suspend fun getReceipts(
        cursor: String?, limit: Int?
    ): ApiResponse<GetReceiptsQuery.Data> {
        // A null cursor or limit becomes an absent optional, so the query leaves that argument out
        // rather than sending an explicit null.
        return apolloClient.executeQuery(
            GetReceiptsQuery(
                cursor = Optional.presentIfNotNull(cursor),
                limit = Optional.presentIfNotNull(limit),
            )
        )
    }

    /**
     * Fetches a single receipt by order id, in the same way as fetchReceiptUrl but with
     * GetReceiptQuery.
     */
    override suspend fun getReceipt(orderId: String): ApiResponse<GetReceiptQuery.Data> {
        return apolloClient.executeQuery(
            GetReceiptQuery(
                orderId = orderId
            )
        )
    }
}
