/*
 * Declares local storage for StoredTripResult entries. The stored list is observed as a StateFlow,
 * and entries are saved, cleared or deleted through suspending calls. Deletion is keyed by a trip
 * id string.
 */
package no.calvadex.lib.data.storetrip;

import vellevo.StoredTripResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreTripLocalSource {
    
        /**
         * A StateFlow has a value at all times, so a collector sees the stored list immediately on
         * subscribing.
         */
        @NotNull
        StateFlow<List<StoredTripResult>> observeStoreTrips();
    
        @Nullable
        Object saveStoreTrip(@NotNull StoredTripResult trip, @NotNull Continuation<? super Unit> continuation);
    
        @Nullable
        Object saveStoreTrips(@NotNull List<StoredTripResult> trips, @NotNull Continuation<? super Unit> continuation);
    
        @Nullable
        Object clear(@NotNull Continuation<? super Unit> continuation);
    
        @Nullable
        Object deleteStoreTrip(@NotNull String tripId, @NotNull Continuation<? super Unit> continuation);
    }
