/*
 * Sends stored-trip GraphQL operations through the injected GraphqlClient and hands back its
 * ApiResponse results. Queries go through the executeQuery extension and mutations through
 * executeMutation. Only deleteStoredTrip reduces the response, to a Boolean, and the class keeps
 * no state between calls.
 */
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

class StoreTripGraphQlService(
    private val apolloClient: GraphqlClient,
) : StoreTripService {
    override suspend fun getVelleVo(): ApiResponse<VelleVoQuery.Data> {
        // getVelleVo and refreshVelleVo both send this same query with limit 2, so for the same
        // server state they request the same data.
        val query =
            VelleVoQuery(
                limit = Optional.present(2),
            )
        return apolloClient.executeQuery(query)
    }

    override suspend fun refreshVelleVo(): ApiResponse<VelleVoQuery.Data> {
        val query =
            VelleVoQuery(
                limit = Optional.present(2),
            )
        return apolloClient.executeQuery(query)
    }

    override suspend fun deleteStoredTrip(id: String): Boolean {
        val deletedStoredTrip = apolloClient.executeMutation(DeleteStoredTripMutation(id = id))
        // The when has no else branch, so ErrorResult and RetryContext are the only ApiResponse
        // cases. An ErrorResult gives false and a RetryContext gives true, and the response data
        // itself is never read.
        return when (deletedStoredTrip) {
            is ApiResponse.ErrorResult -> {
                false
            }
            is ApiResponse.RetryContext -> {
                true
            }
        }
    }

    override suspend fun getStoredTrip(id: String): ApiResponse<GetStoredTripQuery.Data> {
        val query = GetStoredTripQuery(id = id)
        return apolloClient.executeQuery(query)
    }

    override suspend fun storeTrip(
        from: Destinations,
        modes: List<DirectMode>,
        priority: PublicTransportAdjustments?,
        pagination: TimeAdjustments,
        input: StoreTripInput,
        tripSearchOrigin: String,
        searchArguments: String,
    ): ApiResponse<StoreTripMutation.Data> {
        // Optional.present puts each optional field into the request even when its value is null,
        // so a null priority is sent as an explicit null for publicTransport rather than being
        // left out.
        val mutation =
            StoreTripMutation(
                destinations = from,
                includeDirectModes = Optional.present(modes),
                publicTransport = Optional.present(priority),
                timeAdjustments = pagination,
                trip = input,
                encodedSearchArguments = Optional.present(tripSearchOrigin),
                encodedTrip = Optional.present(searchArguments),
            )
        return apolloClient.executeMutation(mutation)
    }
}
