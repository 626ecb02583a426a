package no.calvadex.lib.data.travel;

import java.util.List;
import java.util.Map;

import j$.time.LocalDateTime;
import j$.time.OffsetDateTime;

import k9.l_2;
import k9.m_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.api.operations.type.DirectMode;
import no.calvadex.lib.api.operations.type.TimeAdjustments;
import no.calvadex.lib.api.operations.type.TransportMode2;
import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.place.Place;

import geo.GeoPoint;

import travel.model.Departure2;
import transit.DepartureResponse2;
import travel.model.Journey;
import transit.JourneyDetails;
import travel.model.Route;
import transit.StopPlace2;
import travel.model.TimeRange;
import travel.model.Trip;
import transit.TripResponse2;
import travel.model.UpdateTripResult;

/**
 * Methods taking a Continuation are suspending; their Object return holds the result or the
 * coroutine suspension marker.
 */
public interface TravelRepository {
    @m_2
    Object getPlace(@l_2 String stopPlaceId, @l_2 Continuation<? super Outcome<Place>> continuation);

    @m_2
    Object getStopPlaces(@l_2 String text,
            @l_2 Continuation<? super Outcome<? extends List<StopPlace2>>> continuation);

    /**
     * numberOfDepartures is a boxed Integer so the default bridge can pass null when it is
     * omitted; walkingDistance has no default.
     */
    @m_2
    Object getDepartures(
            @l_2 String stopPlaceIdFrom,
            @m_2 Integer numberOfDepartures,
            @m_2 Boolean walkingDistance,
            @l_2 Continuation<? super Outcome<DepartureResponse2>> continuation);

    /**
     * fromDate may be null; this method has no default-argument bridge.
     */
    @m_2
    Object getDeparturesFromTime(
            @l_2 String stopPlaceId,
            @m_2 Integer numberOfDepartures,
            @m_2 Boolean walkingDistance,
            @m_2 OffsetDateTime fromDate,
            @l_2 Continuation<? super Outcome<DepartureResponse2>> continuation);

    /**
     * Returns the Flow without suspending, taking the same three inputs as getDepartures.
     */
    @l_2
    Flow<List<Departure2>> watchDepartures(
            @l_2 String stopPlaceIdFrom,
            @m_2 Integer numberOfDepartures,
            @m_2 Boolean walkingDistance);

    /**
     * Suspends, then yields a Flow whose emissions map String keys to lists of TimeRange.
     */
    @m_2
    Object getDeparturesByLine(
            @l_2 String stopPlaceIdFrom,
            @m_2 Integer numberOfDepartures,
            @m_2 Boolean walkingDistance,
            @l_2 Continuation<? super Flow<? extends Map<String, ? extends List<TimeRange>>>> continuation);

    @m_2
    Object getTripRoutes(
            @l_2 GeoPoint start,
            @l_2 GeoPoint end,
            @l_2 List<? extends DirectMode> accessModes,
            @m_2 List<? extends TransportMode2> transportModes,
            @l_2 TimeAdjustments timeAdjustments,
            @l_2 Continuation<? super Outcome<? extends List<Route>>> continuation);

    @m_2
    Object getRouteDetails(
            @l_2 String id,
            @l_2 String operatingDay,
            @l_2 Continuation<? super Outcome<Journey>> continuation);

    @m_2
    Object getJourneyDetails(@l_2 String id, @l_2 Continuation<? super Outcome<JourneyDetails>> continuation);

    /**
     * numberOfDepartures is a primitive double here, so unlike getDepartures it can be neither
     * null nor omitted.
     */
    @m_2
    Object planTrip(
            @l_2 Place from,
            @l_2 Place to,
            @l_2 List<? extends DirectMode> accessModes,
            @m_2 List<? extends TransportMode2> transportModes,
            double numberOfDepartures,
            boolean walkingDistance,
            @l_2 LocalDateTime tripTime,
            @l_2 Trip previousTrip,
            @l_2 String locale,
            @l_2 String filter,
            @l_2 Continuation<? super Outcome<UpdateTripResult>> continuation);

    /**
     * Only token and numberOfItineraries have defaults, both null; zoneFilter is a plain int and
     * always required.
     */
    @m_2
    Object planTripV3(
            @m_2 String token,
            @l_2 Place from,
            @l_2 Place to,
            @l_2 List<? extends DirectMode> accessModes,
            @m_2 List<? extends TransportMode2> transportModes,
            @m_2 Integer numberOfItineraries,
            @l_2 TimeAdjustments timeAdjustments,
            boolean intermediateStops,
            @l_2 String locale,
            int zoneFilter,
            @l_2 Continuation<? super Outcome<TripResponse2>> continuation);

    /**
     * Static entry points for calls that omit arguments; they forward mask and handler unchanged
     * to TravelRepositoryBridges.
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
