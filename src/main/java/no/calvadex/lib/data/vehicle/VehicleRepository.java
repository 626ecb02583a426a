/*
 * Vehicle data contract: a suspending lookup of capacities at a quay for a service journey on an
 * operating date, wrapped in Outcome, and a live flow of vehicle progress.
 */
package no.calvadex.lib.data.vehicle;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.common.Outcome;

public interface VehicleRepository {
    @Nullable
    Object getQuayCapacities(@NotNull String quayId, @NotNull String serviceJourneyId, @NotNull String operatingDate, @NotNull Continuation<? super Outcome<? extends List<QuayCapacity>>> continuation);

    /**
     * Keyed by service journey and operating date only, without a quay.
     */
    @NotNull
    Flow<VehicleProgress> observeVehicles(@NotNull String serviceJourneyId, @NotNull String operatingDate);
}
