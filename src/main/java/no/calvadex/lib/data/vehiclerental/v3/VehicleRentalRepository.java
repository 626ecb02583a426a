package no.calvadex.lib.data.vehiclerental.v3;

import rental2.ParkingPictureUrl;

import app.rental.result.OrderUseCaseResult;
import app.rental.result.RentalReturnResult;
import app.rental.result.RentalUnlockResult;

import app.parking.ParkingPictureStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.LocationInput;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.evehicle.model.Vendor;
import no.calvadex.lib.data.fentetix.FenteTixRental;
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState;

/**
 * Suspend functions seen from Java: the last parameter is the continuation, and the Object
 * returned is the result or a suspension marker. Result types differ: some are wrapped in Outcome,
 * some are not.
 */
public interface VehicleRentalRepository {
    @Nullable
    Object cancelRental(@NotNull String rentalId, @NotNull String reason, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object getActiveRental(@NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);

    @Nullable
    Object getRental(@NotNull String rentalId, @NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);

    @Nullable
    Object getRentalHistory(@NotNull String rentalId, @NotNull Continuation<? super OrderUseCaseResult> continuation);

    @Nullable
    Object getRentalOffer(@NotNull String rentalId, @NotNull Continuation<? super Outcome<ParkingPictureUrl>> continuation);

    @Nullable
    Object getRentalQuote(@NotNull String vehicleId, @NotNull Vendor vendor, @NotNull Continuation<? super RentalUnlockResult> continuation);

    /**
     * Suspends before handing back the Flow, so getting the stream itself is asynchronous.
     */
    @Nullable
    Object observeRentalState(@NotNull String rentalId, @NotNull Continuation<? super Flow<? extends VehicleRentalState>> continuation);

    @Nullable
    Object startRental(@NotNull String vehicleId, @Nullable LocationInput locationInput, @NotNull Continuation<? super RentalReturnResult> continuation);

    @Nullable
    Object uploadRentalPhoto(@NotNull String rentalId, @NotNull byte[] photo, @NotNull Continuation<? super Outcome<? extends ParkingPictureStatus>> continuation);
}
