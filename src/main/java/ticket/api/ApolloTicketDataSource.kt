package ticket.api

import app.api.models.ApiResponse
import app.graphql.ActiveRentalQuery
import app.graphql.CreateRentalMutation
import app.graphql.EndRentalMutation
import app.graphql.ParkingPictureUrlQuery
import app.graphql.RentalQuery
import app.graphql.RentalStatusUpdatesSubscription
import app.graphql.StartRentalMutation
import app.graphql.VehicleRentalFeedbackMutation
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.watchQuery
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * The rental operations behind [TicketDataSource]: each method runs one GraphQL operation and returns its ApiResponse.
 */
class ApolloTicketDataSource(private val apolloClient: GraphqlClient) : TicketDataSource {

    override suspend fun fetchTicketDiscounts(str: String, vendor: Vendor2): ApiResponse<CreateRentalMutation.Data> =
        apolloClient.executeMutation(CreateRentalMutation(str, vendor))

    override suspend fun fetchTicketHistoryPage(str: String): ApiResponse<RentalQuery.Data> =
        apolloClient.executeQuery(RentalQuery(str))

    override suspend fun fetchTicketOffers(str: String, locationInput: LocationInput?): ApiResponse<EndRentalMutation.Data> =
        apolloClient.executeMutation(EndRentalMutation(str, Optional.present(locationInput)))

    override suspend fun fetchTicketPrices(str: String): ApiResponse<ParkingPictureUrlQuery.Data> =
        apolloClient.executeQuery(ParkingPictureUrlQuery(str))

    override suspend fun fetchTicketSummary(str: String): ApiResponse<StartRentalMutation.Data> =
        apolloClient.executeMutation(StartRentalMutation(str))

    override suspend fun fetchTicketTypes(): ApiResponse<ActiveRentalQuery.Data> =
        apolloClient.executeQuery(ActiveRentalQuery())

    override suspend fun fetchTicketValidity(first: String, second: String): ApiResponse<VehicleRentalFeedbackMutation.Data> =
        apolloClient.executeMutation(VehicleRentalFeedbackMutation(first, second))

    override suspend fun observeTicketUpdates(str: String): Flow<ApiResponse<RentalStatusUpdatesSubscription.Data>> =
        apolloClient.watchQuery(RentalStatusUpdatesSubscription(str))
}
