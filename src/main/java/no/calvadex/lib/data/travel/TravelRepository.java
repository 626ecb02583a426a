/*
 * Declares travel data operations: place and stop lookups, departure boards, trip routes and trip
 * planning. Most members are suspending calls in Continuation form that return Object and complete
 * with an Outcome wrapping the result. watchDepartures instead returns a Flow directly, and
 * getDeparturesByLine suspends before handing back a Flow of TimeRange lists keyed by string. The
 * nested DefaultImpls helpers let Java callers call getDepartures and planTripV3 with a bit mask
 * of omitted arguments; TravelRepositoryBridges substitutes the defaults for those arguments.
 */
package no.calvadex.lib.data.travel;

import java.util.List;
import java.util.Map;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.DirectMode;
import no.calvadex.lib.api.operations.type.TimeAdjustments;
import no.calvadex.lib.api.operations.type.TransportMode2;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.place.Place;

import location2.GeoPoint;

import travel.model.Departure2;
import travel.model.DepartureStopPlace;
import travel.model.Journey;
import travel.model.StopPlaceDepartureWidgetDepartures;
import travel.model.MapTrip;
import travel.model.LineFavouriteToggleGroup;
import travel.model.TimeRange;
import travel.model.Trip;
import travel.model.TripPlanResult;
import travel.model.UpdateTripResult;

public interface TravelRepository {
    @NotNull
    Object getPlace(@NotNull String stopPlaceId, @NotNull Continuation<? super Outcome<Place>> continuation);

    /**
     * Searches by free text; the Outcome carries LineFavouriteToggleGroup entries rather than
     * Place values.
     */
    @NotNull
    Object getStopPlaces(@NotNull String text,
            @NotNull Continuation<? super Outcome<? extends List<LineFavouriteToggleGroup>>> continuation);

    /**
     * numberOfDepartures and walkingDistance are nullable. A null count is what
     * DefaultImpls.getDepartures passes when mask bit 2 is set.
     */
    @NotNull
    Object getDepartures(
            @NotNull String stopPlaceIdFrom,
            @Nullable Integer numberOfDepartures,
            @Nullable Boolean walkingDistance,
            @NotNull Continuation<? super Outcome<DepartureStopPlace>> continuation);

    /**
     * Takes the same inputs as getDepartures plus an optional start time. A null fromDate leaves
     * the starting point to the implementation.
     */
    @Nullable
    Object getDeparturesFromTime(
            @NotNull String stopPlaceId,
            @Nullable Integer numberOfDepartures,
            @Nullable Boolean walkingDistance,
            @Nullable OffsetDateTime fromDate,
            @NotNull Continuation<? super Outcome<DepartureStopPlace>> continuation);

    /**
     * Returns a Flow at once rather than suspending, so callers collect successive departure lists
     * instead of receiving a single Outcome.
     */
    @NotNull
    Flow<List<Departure2>> watchDepartures(
            @NotNull String stopPlaceIdFrom,
            @Nullable Integer numberOfDepartures,
            @Nullable Boolean walkingDistance);

    /**
     * Suspends and then yields a Flow of maps from string keys to TimeRange lists, with no Outcome
     * wrapper around either the Flow or its values.
     */
    @NotNull
    Object getDeparturesByLine(
            @NotNull String stopPlaceIdFrom,
            @Nullable Integer numberOfDepartures,
            @Nullable Boolean walkingDistance,
            @NotNull Continuation<? super Flow<? extends Map<String, ? extends List<TimeRange>>>> continuation);

    /**
     * Plans routes between two GeoPoints. accessModes must be given while transportModes may be
     * null, and timeAdjustments is required.
     */
    @NotNull
    Object getTripRoutes(
            @NotNull GeoPoint start,
            @NotNull GeoPoint end,
            @NotNull List<? extends DirectMode> accessModes,
            @Nullable List<? extends TransportMode2> transportModes,
            @NotNull TimeAdjustments timeAdjustments,
            @NotNull Continuation<? super Outcome<? extends List<MapTrip>>> continuation);

    /**
     * Needs both an id and an operating-day string, and completes with an Outcome of Journey.
     */
    @NotNull
    Object getRouteDetails(
            @NotNull String id,
            @NotNull String operatingDay,
            @NotNull Continuation<? super Outcome<Journey>> continuation);

    @NotNull
    Object getJourneyDetails(@NotNull String id, @NotNull Continuation<? super Outcome<StopPlaceDepartureWidgetDepartures>> continuation);

    /**
     * Planner that takes Place endpoints, a previous Trip, a locale and a filter. Here
     * numberOfDepartures is a double and tripTime is a LocalDateTime with no offset.
     */
    @NotNull
    Object planTrip(
            @NotNull Place from,
            @NotNull Place to,
            @NotNull List<? extends DirectMode> accessModes,
            @Nullable List<? extends TransportMode2> transportModes,
            double numberOfDepartures,
            boolean walkingDistance,
            @NotNull LocalDateTime tripTime,
            @NotNull Trip previousTrip,
            @NotNull String locale,
            @NotNull String filter,
            @NotNull Continuation<? super Outcome<UpdateTripResult>> continuation);

    /**
     * Planner with an optional token and optional numberOfItineraries; DefaultImpls.planTripV3
     * resets them to null when mask bits 1 and 0x20 are set. zoneFilter is a plain int.
     */
    @NotNull
    Object planTripV3(
            @Nullable String token,
            @NotNull Place from,
            @NotNull Place to,
            @NotNull List<? extends DirectMode> accessModes,
            @Nullable List<? extends TransportMode2> transportModes,
            @Nullable Integer numberOfItineraries,
            @NotNull TimeAdjustments timeAdjustments,
            boolean intermediateStops,
            @NotNull String locale,
            int zoneFilter,
            @NotNull Continuation<? super Outcome<TripPlanResult>> continuation);

    /**
     * Static entry points that take the repository as an explicit first argument, plus a mask and
     * a handler, and delegate to TravelRepositoryBridges. Only getDepartures and planTripV3 have
     * such a helper.
     */
    final class DefaultImpls {
        public static Object getDepartures(TravelRepository repository, String stopPlaceIdFrom,
                Integer numberOfDepartures, Boolean walkingDistance, Continuation continuation, int mask,
                Object handler) {
            return TravelRepositoryBridges.getDepartures(repository, stopPlaceIdFrom, numberOfDepartures,
                    walkingDistance, continuation, mask, handler);
        }

        public static Object planTripV3(TravelRepository repository, String token, Place from, Place to,
                List accessModes, List transportModes, Integer numberOfItineraries,
                TimeAdjustments timeAdjustments, boolean intermediateStops, String locale, int zoneFilter,
                Continuation continuation, int mask, Object handler) {
            return TravelRepositoryBridges.planTripV3(repository, token, from, to, accessModes, transportModes,
                    numberOfItineraries, timeAdjustments, intermediateStops, locale, zoneFilter, continuation,
                    mask, handler);
        }
    }
}
