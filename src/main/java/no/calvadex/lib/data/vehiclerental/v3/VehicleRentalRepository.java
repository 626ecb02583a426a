/*
 * Contract for a vehicle rental's life cycle: quoting, starting, observing, photographing and
 * cancelling a rental, and reading active, single or historical rentals. Each method is a
 * suspending Kotlin function in compiled form, so the Object return is either the result or the
 * coroutine-suspended marker, with the value delivered through the Continuation. Five calls wrap
 * their result in Outcome, while getRentalHistory, getRentalQuote and startRental return their own
 * result types directly.
 */
package no.calvadex.lib.data.vehiclerental.v3;

import rental2.ParkingPictureUrl;

import app.rental.result.OrderUseCaseResult;
import app.rental.result.RentalReturnResult;
import app.rental.result.RentalUnlockResult;

import parking.ParkingPictureStatus;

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

public interface VehicleRentalRepository {
    /**
     * Success carries no value (Outcome of Unit); only success or failure matters to the caller.
     */
    @NotNull
    Object cancelRental(@NotNull String rentalId, @NotNull String reason, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @NotNull
    Object getActiveRental(@NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);

    @NotNull
    Object getRental(@NotNull String rentalId, @NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);

    @NotNull
    Object getRentalHistory(@NotNull String rentalId, @NotNull Continuation<? super OrderUseCaseResult> continuation);

    @NotNull
    Object getRentalOffer(@NotNull String rentalId, @NotNull Continuation<? super Outcome<ParkingPictureUrl>> continuation);

    @NotNull
    Object getRentalQuote(@NotNull String vehicleId, @NotNull Vendor vendor, @NotNull Continuation<? super RentalUnlockResult> continuation);

    /**
     * Suspends first and then hands back a Flow of states for the rental id, so the caller can
     * collect states only after this call resumes.
     */
    @NotNull
    Object observeRentalState(@NotNull String rentalId, @NotNull Continuation<? super Flow<? extends VehicleRentalState>> continuation);

    /**
     * The location is optional and may be passed as null; the vehicle id is always required.
     */
    @NotNull
    Object startRental(@NotNull String vehicleId, @Nullable LocationInput locationInput, @NotNull Continuation<? super RentalReturnResult> continuation);

    /**
     * The photo goes as a raw byte array, and the parking picture status comes back wrapped in
     * Outcome.
     */
    @NotNull
    Object uploadRentalPhoto(@NotNull String rentalId, @NotNull byte[] photo, @NotNull Continuation<? super Outcome<? extends ParkingPictureStatus>> continuation);
}
