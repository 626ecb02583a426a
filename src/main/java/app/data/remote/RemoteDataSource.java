/*
 * Declares remote vehicle data access: observeStatus streams subscription results as a Flow of
 * ApiResponse for a journey-planner id and operating day, while fetchCapacityAtQuay runs one
 * capacity query per call.
 */
package app.data.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.api.models.ApiResponse;

import app.graphql.CapacityAtQuayQuery;
import app.graphql.VehicleProgressSubscription;

public interface RemoteDataSource {
    @NotNull
    Flow<ApiResponse<VehicleProgressSubscription.Data>> observeStatus(@NotNull String journeyPlannerId, @NotNull String operatingDay);

    /**
     * This is the Kotlin suspend shape: the result is delivered through op, and the Object
     * returned is either that ApiResponse or the coroutine suspension marker.
     */
    @NotNull
    Object fetchCapacityAtQuay(@NotNull String operatingDay, @NotNull String serviceJourneyId, @NotNull String quayId, @NotNull Continuation<? super ApiResponse<CapacityAtQuayQuery.Data>> op);
}
