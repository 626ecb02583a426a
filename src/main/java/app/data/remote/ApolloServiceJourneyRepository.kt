/*
 * Adapts the injected GraphqlClient to RemoteDataSource. Each method builds a generated GraphQL
 * operation from a service journey id and operating date, then passes it to the client. Capacity
 * at a quay is fetched once in a suspend call. Vehicle progress is observed as a Flow. Results
 * arrive wrapped in ApiResponse. Note that the two methods take the id and date in different
 * parameter orders.
 */
package app.data.remote

import com.apollographql.apollo.api.Optional
import app.graphql.CapacityAtQuayQuery
import app.graphql.VehicleProgressSubscription
import kotlinx.coroutines.flow.Flow
import app.api.models.ApiResponse
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.watchQuery

class ApolloServiceJourneyRepository(
    private val apolloClient: GraphqlClient
) : RemoteDataSource {

    override suspend fun fetchCapacityAtQuay(
        operatingDate: String,
        serviceJourneyId: String,
        quayId: String
    ): ApiResponse<CapacityAtQuayQuery.Data> {
        val query = CapacityAtQuayQuery(
            serviceJourneyId = serviceJourneyId,
            operatingDate = operatingDate,
            quayId = Optional.presentIfNotNull(quayId)
        )
        return apolloClient.executeQuery(query)
    }

    override fun observeStatus(
        serviceJourneyId: String,
        operatingDate: String
    ): Flow<ApiResponse<VehicleProgressSubscription.Data>> {
        val subscription = VehicleProgressSubscription(
            id = serviceJourneyId,
            date = operatingDate
        )
        // Each value the client's watchQuery emits for this subscription reaches the caller as an
        // ApiResponse in the returned Flow.
        return apolloClient.watchQuery(subscription)
    }
}
