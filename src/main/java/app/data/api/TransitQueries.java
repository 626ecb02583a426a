/*
 * Declares the transit data operations that wrap generated GraphQL queries and subscriptions, each
 * wrapped in ApiResponse. Most methods are Kotlin suspend functions as seen from Java: they take a
 * trailing Continuation and return Object, which holds either the finished result or the coroutine
 * suspension marker. observeDepartures is the exception that returns a Flow at once, while
 * departureTimeByLineForWidget suspends and then yields a Flow.
 */
package app.data.api;

import java.time.OffsetDateTime;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.Destinations;
import no.calvadex.lib.api.operations.type.DirectMode;
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments;
import no.calvadex.lib.api.operations.type.TimeAdjustments;
import no.calvadex.lib.api.operations.type.UpdateTripInput;

import app.api.models.ApiResponse;

import app.graphql.DeparturesByLineSubscription;
import app.graphql.DepartureTimeByLineForWidgetSubscription;
import app.graphql.FavoriteLinesOnStopPlaceQuery;
import app.graphql.JourneyQuery;
import app.graphql.MapTripV3Query;
import app.graphql.StopPlaceDeparturesForWidgetQuery;
import app.graphql.StopPlaceFavouriteQuery;
import app.graphql.StopPlaceLinesQuery;
import app.graphql.StopPlaceQuery;
import app.graphql.TripV3Query;
import app.graphql.UpdateTripQuery;

public interface TransitQueries {
    /**
     * Fetches the favourite lines at the stop place identified by id; count, flag and dateTime may
     * each be null.
     */
    @NotNull
    Object favoriteLinesOnStopPlace(@NotNull String id, @Nullable Integer count, @Nullable Boolean flag, @Nullable OffsetDateTime dateTime, @NotNull Continuation<? super ApiResponse<FavoriteLinesOnStopPlaceQuery.Data>> continuation);

    @NotNull
    Object stopPlaceDeparturesForWidget(@NotNull String id, @NotNull Continuation<? super ApiResponse<StopPlaceDeparturesForWidgetQuery.Data>> continuation);

    /**
     * Returns a stream of departure updates for id without suspending, and each emission carries
     * its own ApiResponse, so errors can arrive per item.
     */
    @NotNull
    Flow<ApiResponse<DeparturesByLineSubscription.Data>> observeDepartures(@NotNull String id, @Nullable Integer count, @Nullable Boolean flag);

    /**
     * Takes both id and otherId besides the trip inputs; among the trip inputs only
     * publicTransportAdjustments may be null.
     */
    @NotNull
    Object updateTrip(@NotNull Destinations destinations, @NotNull List<? extends DirectMode> directModes, @Nullable PublicTransportAdjustments publicTransportAdjustments, @NotNull TimeAdjustments timeAdjustments, @NotNull UpdateTripInput updateTripInput, @NotNull String id, @NotNull String otherId, @NotNull Continuation<? super ApiResponse<UpdateTripQuery.Data>> continuation);

    @NotNull
    Object journey(@NotNull String id, @NotNull String otherId, @NotNull Continuation<? super ApiResponse<JourneyQuery.Data>> continuation);

    /**
     * Unlike updateTrip, here id may be null while publicTransportAdjustments is required.
     */
    @NotNull
    Object tripV3(@Nullable String id, @NotNull Destinations destinations, @NotNull List<? extends DirectMode> directModes, @NotNull PublicTransportAdjustments publicTransportAdjustments, @NotNull TimeAdjustments timeAdjustments, @NotNull String otherId, @NotNull Continuation<? super ApiResponse<TripV3Query.Data>> continuation);

    @NotNull
    Object stopPlace(@NotNull String id, @Nullable Integer count, @Nullable Boolean flag, @NotNull Continuation<? super ApiResponse<StopPlaceQuery.Data>> continuation);

    @NotNull
    Object stopPlaceFavourite(@NotNull String id, @NotNull Continuation<? super ApiResponse<StopPlaceFavouriteQuery.Data>> continuation);

    @NotNull
    Object stopPlaceLines(@NotNull String id, @Nullable Integer count, @Nullable Boolean flag, @NotNull Continuation<? super ApiResponse<StopPlaceLinesQuery.Data>> continuation);

    /**
     * Suspends first and then yields a Flow of responses, so callers start collecting only after
     * resuming.
     */
    @NotNull
    Object departureTimeByLineForWidget(@NotNull String id, @Nullable Integer count, @Nullable Boolean flag, @NotNull Continuation<? super Flow<? extends ApiResponse<DepartureTimeByLineForWidgetSubscription.Data>>> continuation);

    /**
     * Takes the same trip inputs as tripV3 but a single required id.
     */
    @NotNull
    Object mapTripV3(@NotNull Destinations destinations, @NotNull List<? extends DirectMode> directModes, @NotNull PublicTransportAdjustments publicTransportAdjustments, @NotNull TimeAdjustments timeAdjustments, @NotNull String id, @NotNull Continuation<? super ApiResponse<MapTripV3Query.Data>> continuation);
}
