/*
 * Each override builds one generated operation from its arguments and returns the client's
 * ApiResponse as it is, with no mapping or error handling in between.
 */
package app.journey.data

import app.api.models.ApiResponse
import app.graphql.CreatePelbeTecRentalMutation
import app.graphql.NearbyPelbeTecStationsQuery
import app.graphql.PelbeTecStationDetailsQuery
import app.graphql.PelbeTecSupportChatURLQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.StationIdentifierInput
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * The city-bike operations behind [JourneyApi]: each method runs one GraphQL operation and returns its ApiResponse.
 */
internal class ApolloJourneyApi(private val apolloClient: GraphqlClient) : JourneyApi {

    /**
     * Passes only vendors, so location and distance keep the query's defaults. searchNearby runs
     * the same query with both set.
     */
    override suspend fun searchJourneys(vendors: List<Vendor2>): ApiResponse<NearbyPelbeTecStationsQuery.Data> =
        apolloClient.executeQuery(NearbyPelbeTecStationsQuery(vendors = vendors))

    /**
     * Runs PelbeTecSupportChatURLQuery with rentalId as its only argument.
     */
    override suspend fun fetchStopPlace(rentalId: String): ApiResponse<PelbeTecSupportChatURLQuery.Data> =
        apolloClient.executeQuery(PelbeTecSupportChatURLQuery(rentalId))

    /**
     * The only call here that uses executeMutation. isActive is wrapped in Optional.Present so it
     * is sent even when false.
     */
    override suspend fun updateJourneyProfile(
        stationIds: StationIdentifierInput,
        isActive: Boolean,
    ): ApiResponse<CreatePelbeTecRentalMutation.Data> =
        apolloClient.executeMutation(CreatePelbeTecRentalMutation(stationIds, Optional.Present(isActive)))

    /**
     * location and distance are wrapped in Optional.Present, so both are always sent.
     */
    override suspend fun searchNearby(
        location: LocationInput,
        distance: Int,
        vendors: List<Vendor2>,
    ): ApiResponse<NearbyPelbeTecStationsQuery.Data> =
        apolloClient.executeQuery(
            NearbyPelbeTecStationsQuery(Optional.Present(location), Optional.Present(distance), vendors),
        )

    /**
     * Runs PelbeTecStationDetailsQuery, a read, keyed by name and vendor.
     */
    override suspend fun saveJourney(name: String, vendor: Vendor2): ApiResponse<PelbeTecStationDetailsQuery.Data> =
        apolloClient.executeQuery(PelbeTecStationDetailsQuery(name, vendor))
}
