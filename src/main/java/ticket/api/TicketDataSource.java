/*
 * Rental operations as Kotlin suspend functions, mostly keyed by a rental id string. Each one
 * resumes with an ApiResponse wrapping a single GraphQL operation's data, and observeTicketUpdates
 * resumes with a Flow of such responses. fetchTicketTypes takes no input, and fetchTicketDiscounts
 * takes a vehicle id and Vendor2 in place of a rental id.
 */
package ticket.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.Vendor2;
import no.calvadex.lib.api.operations.type.LocationInput;

import app.api.models.ApiResponse;

import app.graphql.StartRentalMutation;
import app.graphql.RentalQuery;
import app.graphql.EndRentalMutation;
import app.graphql.RentalStatusUpdatesSubscription;
import app.graphql.CreateRentalMutation;
import app.graphql.ActiveRentalQuery;
import app.graphql.ParkingPictureUrlQuery;
import app.graphql.VehicleRentalFeedbackMutation;

public interface TicketDataSource {
    /**
     * Uses Vendor2, not Vendor, and yields CreateRentalMutation data.
     */
    @NotNull
    Object fetchTicketDiscounts(@NotNull String vehicleId, @NotNull Vendor2 vendor, @NotNull Continuation<? super ApiResponse<CreateRentalMutation.Data>> continuation);

    @NotNull
    Object fetchTicketHistoryPage(@NotNull String rentalId, @NotNull Continuation<? super ApiResponse<RentalQuery.Data>> continuation);

    /**
     * locationInput may be null; the result wraps EndRentalMutation data.
     */
    @NotNull
    Object fetchTicketOffers(@NotNull String rentalId, @Nullable LocationInput locationInput, @NotNull Continuation<? super ApiResponse<EndRentalMutation.Data>> continuation);

    @NotNull
    Object fetchTicketPrices(@NotNull String rentalId, @NotNull Continuation<? super ApiResponse<ParkingPictureUrlQuery.Data>> continuation);

    /**
     * Yields StartRentalMutation data for the given rental id.
     */
    @NotNull
    Object fetchTicketSummary(@NotNull String rentalId, @NotNull Continuation<? super ApiResponse<StartRentalMutation.Data>> continuation);

    @NotNull
    Object fetchTicketTypes(@NotNull Continuation<? super ApiResponse<ActiveRentalQuery.Data>> continuation);

    /**
     * rentalId and feedback share a type, so the compiler cannot catch them passed in the wrong order.
     */
    @NotNull
    Object fetchTicketValidity(@NotNull String rentalId, @NotNull String feedback, @NotNull Continuation<? super ApiResponse<VehicleRentalFeedbackMutation.Data>> continuation);

    /**
     * Suspends to produce the Flow, through which RentalStatusUpdatesSubscription updates then
     * arrive, each wrapped in an ApiResponse.
     */
    @NotNull
    Object observeTicketUpdates(@NotNull String rentalId, @NotNull Continuation<? super Flow<? extends ApiResponse<RentalStatusUpdatesSubscription.Data>>> continuation);
}
