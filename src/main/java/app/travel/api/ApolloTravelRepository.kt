package app.travel.api

import app.api.models.ApiResponse
import app.graphql.DownloadReceiptQuery
import app.graphql.GetReceiptsQuery
import app.graphql.ReceiptQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class ApolloTravelRepository(
    private val apolloClient: GraphqlClient
) : ReceiptService {

    /**
     * Runs DownloadReceiptQuery for the order; the method name is fixed by ReceiptService.
     */
    override suspend fun fetchStop(orderId: String): ApiResponse<DownloadReceiptQuery.Data> {
        return apolloClient.executeQuery(
            DownloadReceiptQuery(
                orderId = orderId
            )
        )
    }

    override suspend fun fetchDepartures(
        cursor: String?, limit: Int?
    ): ApiResponse<GetReceiptsQuery.Data> {
        // A null cursor or limit becomes Optional.Absent, so the argument is left out of the query
        // rather than sent as null.
        return apolloClient.executeQuery(
            GetReceiptsQuery(
                cursor = Optional.presentIfNotNull(cursor),
                limit = Optional.presentIfNotNull(limit),
            )
        )
    }

    override suspend fun fetchJourney(orderId: String): ApiResponse<ReceiptQuery.Data> {
        return apolloClient.executeQuery(
            ReceiptQuery(
                orderId = orderId
            )
        )
    }
}
