package no.calvadex.lib.api.service.storetrip

import app.api.models.ApiResponse
import app.graphql.DeleteStoredTripMutation
import app.graphql.GetStoredTripQuery
import app.graphql.StoreTripMutation
import app.graphql.VelleVoQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.StoreTripInput
import no.calvadex.lib.api.operations.type.TimeAdjustments

/**
 * Each call is forwarded to the GraphQL client, and its result comes back as an ApiResponse.
 */
class StoreTripGraphQlService(
    private val apolloClient: GraphqlClient,
) : StoreTripService {
    override suspend fun getStoreTrips(): ApiResponse<VelleVoQuery.Data> {
        // Both list calls send the same query with a count of 2.
        val query =
            VelleVoQuery(
                count = Optional.present(2),
            )
        return apolloClient.executeQuery(query)
    }

    override suspend fun getStoreTripDetails(): ApiResponse<VelleVoQuery.Data> {
        val query =
            VelleVoQuery(
                count = Optional.present(2),
            )
        return apolloClient.executeQuery(query)
    }

    override suspend fun deleteStoredTrip(id: String): Boolean {
        // Error details are dropped, so the caller only learns whether the mutation succeeded.
        val deletedStoredTrip = apolloClient.executeMutation(mutation = DeleteStoredTripMutation(id = id))
        return when (deletedStoredTrip) {
            is ApiResponse.ErrorResult -> {
                false
            }
            is ApiResponse.RetryContext -> {
                true
            }
        }
    }

    override suspend fun getStoreTrip(id: String): ApiResponse<GetStoredTripQuery.Data> {
        val query = GetStoredTripQuery(id = id)
        return apolloClient.executeQuery(query)
    }

    override suspend fun createStoreTrip(
        from: Destinations,
        modes: List<DirectMode>,
        priority: PublicTransportAdjustments?,
        pagination: TimeAdjustments,
        input: StoreTripInput,
        tripSearchOrigin: String,
        searchArguments: String,
    ): ApiResponse<StoreTripMutation.Data> {
        // Every optional argument is sent as present, so a null priority goes out as an explicit
        // null rather than being left out.
        val mutation =
            StoreTripMutation(
                from = from,
                modes = Optional.present(modes),
                priority = Optional.present(priority),
                pagination = pagination,
                input = input,
                tripSearchOrigin = Optional.present(tripSearchOrigin),
                searchArguments = Optional.present(searchArguments),
            )
        return apolloClient.executeMutation(mutation)
    }
}
