/*
 * Suspending data source for PelbeTec stations and rentals, filtered by Vendor. Stations can be
 * fetched for a vendor list, within a radius of a GeoPoint, or singly by a string key and vendor.
 * Rentals and booking ids are fetched by string. Every method delivers its value through Outcome.
 */
package no.calvadex.lib.data.pelbetec;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.evehicle.model.Vendor;

import app.pelbetec.PelbeTecRental;
import app.pelbetec.PelbeTecStation;

import geo.GeoPoint;

import org.jetbrains.annotations.NotNull;

public interface PelbetecDataSource {
    @Nullable
    Object fetchStations(@NotNull List<? extends Vendor> list, @NotNull Continuation<? super Outcome<? extends List<PelbeTecStation>>> continuation);

    /**
     * Combines the radius filter with the vendor list. The interface does not fix the unit of
     * radius.
     */
    @Nullable
    Object fetchStationsNear(@NotNull GeoPoint geoPoint, int radius, @NotNull List<? extends Vendor> list, @NotNull Continuation<? super Outcome<? extends List<PelbeTecStation>>> continuation);

    @Nullable
    Object fetchStation(@NotNull String str, @NotNull Vendor vendor, @NotNull Continuation<? super Outcome<PelbeTecStation>> continuation);

    /**
     * The refresh flag is the only boolean in this interface, and the result is a single
     * PelbeTecRental rather than a list.
     */
    @Nullable
    Object fetchRentals(@NotNull String str, @NotNull Vendor vendor, boolean refresh, @NotNull Continuation<? super Outcome<PelbeTecRental>> continuation);

    @Nullable
    Object fetchBookingId(@NotNull String str, @NotNull Continuation<? super Outcome<String>> continuation);
}
