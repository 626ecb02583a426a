/*
 * Declares the repository view of stored trips. The fetch and refresh calls resume with an Outcome
 * holding a list. Cached reads, the count and the existence check resume with plain values. A Flow
 * can be requested to observe the list over time. planStoreTrip takes endpoints, travel options
 * and a chosen Trip with display texts, and resumes with an Outcome holding a String.
 */
package no.calvadex.lib.data.storetrip;

import vellevo.StoredTripResult;

import travel.model.Trip;

import j$.time.LocalDateTime;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.DirectMode;
import no.calvadex.lib.api.operations.type.TransportMode2;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.place.Place;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreTripRepository {
    @Nullable
    public Object fetchStoreTrips(@NotNull Continuation<? super Outcome<? extends List<StoredTripResult>>> continuation);

    @Nullable
    public Object getCachedStoreTrips(@NotNull Continuation<? super List<StoredTripResult>> continuation);

    @Nullable
    public Object getStoreTripCount(@NotNull Continuation<? super Integer> continuation);

    @Nullable
    public Object hasStoreTrip(@NotNull String tripId, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Obtaining the Flow is itself suspending; the Continuation resumes with a Flow that callers
     * then collect on their own.
     */
    @Nullable
    public Object observeStoreTripFlow(
            @NotNull Continuation<? super Flow<? extends List<StoredTripResult>>> continuation);

    /**
     * directModes is the only nullable option here. dateTime is j$.time.LocalDateTime, which is a
     * different class from the java.time.LocalDateTime used in TicketRepository2, so values cannot
     * be passed between the two directly.
     */
    @Nullable
    public Object planStoreTrip(@NotNull Place from, @NotNull Place to,
            @NotNull List<? extends TransportMode2> transportModes, @Nullable List<? extends DirectMode> directModes,
            double walkSpeed, boolean arriveBy, @NotNull LocalDateTime dateTime, @NotNull Trip trip,
            @NotNull String title, @NotNull String subtitle,
            @NotNull Continuation<? super Outcome<String>> continuation);

    @Nullable
    public Object refreshStoreTrips(@NotNull Continuation<? super Outcome<? extends List<StoredTripResult>>> continuation);
}
