/*
 * Declares the electric-vehicle data operations as Kotlin suspending functions, each taking a
 * Continuation last and returning Object, which is either the result or the coroutine suspension
 * marker. Results are wrapped in Outcome, so callers unpack success or failure. Single vehicles
 * are looked up by QR code or vehicle id, and lists are queried by position.
 */
package no.calvadex.lib.data.evehicle;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.evehicle.model.EVehicle;
import no.calvadex.lib.data.evehicle.model.EVehicleLite;
import no.calvadex.lib.data.evehicle.model.EVehicleZone;
import no.calvadex.lib.data.evehicle.model.Vendor;
import no.calvadex.lib.data.vehiclerental.model.RentalProductType;

import app.parking.ParseVehicleCodeResponse;

import location2.GeoPoint;

public interface EVehicleRepository {
    /**
     * Resolves a scanned QR code into a full EVehicle, and the vendor chooses which provider is
     * asked.
     */
    Object getVehicle(
            @NotNull
            String qrCode,
            @NotNull
            Vendor vendor,
            @NotNull
            Continuation<? super Outcome<EVehicle>> continuation);

    /**
     * Takes a vehicle id, not a QR code, and yields the same response type as getVehicleInfo.
     */
    Object getVehicleAvailability(
            @NotNull
            String vehicleId,
            @NotNull
            Vendor vendor,
            @NotNull
            Continuation<? super Outcome<ParseVehicleCodeResponse>> continuation);

    /**
     * Needs no vendor, unlike the other single-vehicle lookups, so the QR code alone must identify
     * the vehicle.
     */
    Object getVehicleInfo(
            @NotNull
            String qrCode,
            @NotNull
            Continuation<? super Outcome<ParseVehicleCodeResponse>> continuation);

    /**
     * Yields a GeoPoint for the given vehicle id and vendor, not an EVehicle.
     */
    Object getVehicleSpec(
            @NotNull
            String vehicleId,
            @NotNull
            Vendor vendor,
            @NotNull
            Continuation<? super Outcome<GeoPoint>> continuation);

    /**
     * Searches several vendors at once around a latitude and longitude, limited by distance and by
     * rental product types, and yields lightweight EVehicleLite entries.
     */
    Object getVehicles(
            @NotNull
            Set<? extends Vendor> vendors,
            double latitude,
            double longitude,
            int distance,
            @NotNull
            List<? extends RentalProductType> rentalTypes,
            @NotNull
            Continuation<? super Outcome<? extends List<EVehicleLite>>> continuation);

    /**
     * Takes one vendor and one rental type and has no distance argument; it yields zones rather
     * than vehicles.
     */
    Object getNearbyVehicles(
            double latitude,
            double longitude,
            @NotNull
            Vendor vendor,
            @NotNull
            RentalProductType rentalType,
            @NotNull
            Continuation<? super Outcome<? extends List<EVehicleZone>>> continuation);
}
