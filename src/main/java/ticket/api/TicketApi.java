/*
 * Ticket operations written as Kotlin suspend functions: each takes its inputs plus a Continuation
 * and yields an ApiResponse wrapping one GraphQL operation's data, with observeTickets yielding a
 * Flow of such responses instead. The Object return is either that result or the coroutine
 * suspension marker, so Java callers must handle both. The continuation type in each signature
 * fixes which operation's data comes back.
 */
package ticket.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.VehicleRentalState;
import no.calvadex.lib.api.operations.type.Vendor;
import no.calvadex.lib.api.operations.type.LocationInput;

import app.api.models.ApiResponse;

import app.graphql.VehicleRentalQuery;
import app.graphql.RentalStateUpdatesSubscription;
import app.graphql.EndVehicleRentalMutation;
import app.graphql.ParkingPictureUrlQuery;
import app.graphql.VehicleRentalFeedbackMutation;
import app.graphql.CreateVehicleRentalMutation;
import app.graphql.VehicleRentalsQuery;

public interface TicketApi {
    @Nullable
    Object fetchPaymentMethods(@NotNull String str, @NotNull Continuation<? super ApiResponse<ParkingPictureUrlQuery.Data>> continuation);

    @Nullable
    Object fetchTicketDetails(@NotNull String str, @NotNull Continuation<? super ApiResponse<VehicleRentalQuery.Data>> continuation);

    /**
     * locationInput may be null; the result wraps EndVehicleRentalMutation data.
     */
    @Nullable
    Object fetchTicketHistory(@NotNull String str, @Nullable LocationInput locationInput, @NotNull Continuation<? super ApiResponse<EndVehicleRentalMutation.Data>> continuation);

    @Nullable
    Object fetchTicketRules(@NotNull String str, @NotNull Vendor vendor, @NotNull Continuation<? super ApiResponse<CreateVehicleRentalMutation.Data>> continuation);

    /**
     * Both arguments are strings, so swapping them still compiles; the result wraps
     * VehicleRentalFeedbackMutation data.
     */
    @Nullable
    Object fetchTicketStatus(@NotNull String first, @NotNull String second, @NotNull Continuation<? super ApiResponse<VehicleRentalFeedbackMutation.Data>> continuation);

    /**
     * Takes a list of VehicleRentalState values and an optional Vendor, and yields
     * VehicleRentalsQuery data.
     */
    @Nullable
    Object fetchTicketsForOrder(@NotNull List<? extends VehicleRentalState> list, @Nullable Vendor vendor, @NotNull Continuation<? super ApiResponse<VehicleRentalsQuery.Data>> continuation);

    /**
     * Suspends only to produce the Flow; each RentalStateUpdatesSubscription update then arrives
     * in it as its own ApiResponse.
     */
    @Nullable
    Object observeTickets(@NotNull String str, @NotNull Continuation<? super Flow<? extends ApiResponse<RentalStateUpdatesSubscription.Data>>> continuation);
}
