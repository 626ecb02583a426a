/*
 * Maps each TicketDataSource method onto one rental GraphQL operation on the shared client. Across
 * the eight methods there are three queries, four mutations and one subscription. Arguments are
 * passed straight into the generated operation, and the response is returned without change.
 */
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

    /**
     * Runs CreateRentalMutation with the vehicle id and vendor, so calling it creates a rental on
     * the server.
     */
    override suspend fun fetchTicketDiscounts(vehicleId: String, vendor: Vendor2): ApiResponse<CreateRentalMutation.Data> =
        apolloClient.executeMutation(CreateRentalMutation(vehicleId, vendor))

    override suspend fun fetchTicketHistoryPage(rentalId: String): ApiResponse<RentalQuery.Data> =
        apolloClient.executeQuery(RentalQuery(rentalId))

    /**
     * `Optional.present(locationInput)` always sends the location variable, so a null
     * locationInput is sent as an explicit null rather than left out.
     */
    override suspend fun fetchTicketOffers(rentalId: String, locationInput: LocationInput?): ApiResponse<EndRentalMutation.Data> =
        apolloClient.executeMutation(EndRentalMutation(rentalId, Optional.present(locationInput)))

    override suspend fun fetchTicketPrices(rentalId: String): ApiResponse<ParkingPictureUrlQuery.Data> =
        apolloClient.executeQuery(ParkingPictureUrlQuery(rentalId))

    /**
     * Runs StartRentalMutation for the rental id, which changes server state rather than reading
     * it.
     */
    override suspend fun fetchTicketSummary(rentalId: String): ApiResponse<StartRentalMutation.Data> =
        apolloClient.executeMutation(StartRentalMutation(rentalId))

    override suspend fun fetchTicketTypes(): ApiResponse<ActiveRentalQuery.Data> =
        apolloClient.executeQuery(ActiveRentalQuery())

    /**
     * The feedback text goes into VehicleRentalFeedbackMutation unchanged.
     */
    override suspend fun fetchTicketValidity(rentalId: String, feedback: String): ApiResponse<VehicleRentalFeedbackMutation.Data> =
        apolloClient.executeMutation(VehicleRentalFeedbackMutation(rentalId, feedback))

    /**
     * Although declared suspend, this only returns the Flow from watchQuery for
     * RentalStatusUpdatesSubscription.
     */
    override suspend fun observeTicketUpdates(rentalId: String): Flow<ApiResponse<RentalStatusUpdatesSubscription.Data>> =
        apolloClient.watchQuery(RentalStatusUpdatesSubscription(rentalId))
}
