/*
 * Repository contract for vehicle rentals across their lifecycle: look up one rental or a filtered
 * list, start a rental for a vehicle and vendor, update it with a string value, upload a parking
 * picture or fetch its URL, and end it at an optional location. Each method takes a Continuation
 * that receives an Outcome, so callers check for success or failure before using the value.
 * observeRentalState differs: its Continuation receives a Flow of state changes rather than an
 * Outcome. Defaults lets getRentals be called from Java with a bitmask of defaulted arguments.
 */
package rental;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.evehicle.model.Vendor;
import no.calvadex.lib.data.fentetix.FenteTixRental;
import no.calvadex.lib.data.vehiclerental.model.VehicleRental;
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState;

import geo.GeoPoint;
import app.parking.ParkingPictureStatus;
import rental2.ParkingPictureUrl;

public interface RentalRepository {

    @Nullable
    Object getRental(@NotNull String rentalId, @NotNull Continuation<? super Outcome<? extends FenteTixRental>> continuation);

    /**
     * The continuation receives the Flow itself and not an Outcome, so any failure has to come
     * through the Flow.
     */
    @Nullable
    Object observeRentalState(@NotNull String rentalId, @NotNull Continuation<? super Flow<? extends VehicleRentalState>> continuation);

    @Nullable
    Object getParkingPictureUrl(@NotNull String rentalId, @NotNull Continuation<? super Outcome<ParkingPictureUrl>> continuation);

    @Nullable
    Object startRental(@NotNull String vehicleId, @NotNull Vendor vendor, @NotNull Continuation<? super Outcome<VehicleRental>> continuation);

    @Nullable
    Object updateRental(@NotNull String rentalId, @NotNull String value, @NotNull Continuation<? super Outcome<Unit>> continuation);

    /**
     * The picture is passed as raw bytes, and the result is a ParkingPictureStatus instead of a
     * URL, which getParkingPictureUrl supplies separately.
     */
    @Nullable
    Object uploadParkingPicture(@NotNull String rentalId, @NotNull byte[] picture, @NotNull Continuation<? super Outcome<? extends ParkingPictureStatus>> continuation);

    /**
     * location may be null, so the rental can be ended without a GeoPoint.
     */
    @Nullable
    Object endRental(@NotNull String rentalId, @Nullable GeoPoint location, @NotNull Continuation<? super Outcome<VehicleRental>> continuation);

    /**
     * Filters by the given states, and vendor may be null, so the filter does not require a
     * vendor.
     */
    @Nullable
    Object getRentals(@NotNull List<? extends VehicleRentalState> states, @Nullable Vendor vendor, @NotNull Continuation<? super Outcome<? extends List<? extends FenteTixRental>>> continuation);

    // Bridge for calls that rely on default arguments.
    public static final class Defaults {
        /**
         * Forwards all six arguments unchanged to RentalRepositoryDefaultArgs.getRentals,
         * including mask, which flags the arguments that should take defaults.
         */
        public static Object getRentals(RentalRepository rentalRepository, List list, Vendor vendor, Continuation continuation, int mask, Object obj) {
            return RentalRepositoryDefaultArgs.getRentals(rentalRepository, list, vendor, continuation, mask, obj);
        }
    }
}
