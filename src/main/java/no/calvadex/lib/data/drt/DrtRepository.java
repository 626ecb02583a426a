/*
 * Suspending contract for demand-responsive transport. It covers eligibility, price and trip
 * quotes, requesting, cancelling and deleting bookings, and observing trips and stops. Every
 * suspend method here reports through Outcome except getTripQuote, which yields a
 * DrtEligibilityResult directly. observeStops and observeTrips return Flows keyed by tripId
 * instead of suspending.
 */
package no.calvadex.lib.data.drt;

import java.time.OffsetDateTime;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOptions;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel;
import app.graphql.DemandResponsiveTransportOfferOptions;
import app.graphql.DemandResponsiveTransportServiceAreas;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition;
import no.calvadex.lib.data.place.Place;

import location2.GeoPoint;

import org.jetbrains.annotations.NotNull;

public interface DrtRepository {
    @NotNull
    Object cancelBooking(@NotNull String tripId, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @NotNull
    Object deleteBooking(@NotNull String tripId, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @NotNull
    Object getActiveTrip(@NotNull Continuation<? super Outcome<DemandResponsiveTransportModel.Trip>> continuation);

    /**
     * The Outcome carries DemandResponsiveTransportServiceAreas, not a list of trips.
     */
    @NotNull
    Object getBookings(@NotNull Continuation<? super Outcome<DemandResponsiveTransportServiceAreas>> continuation);

    /**
     * The Outcome carries DemandResponsiveTransportFeedbackOptions.
     */
    @NotNull
    Object getConfig(@NotNull Continuation<? super Outcome<DemandResponsiveTransportFeedbackOptions>> continuation);

    /**
     * The price is derived from the traveller list alone, since no places or time are passed, and
     * it comes back as a Double.
     */
    @NotNull
    Object getEstimatedPrice(@NotNull List<DemandResponsiveTransportTraveller> list, @NotNull Continuation<? super Outcome<Double>> continuation);

    /**
     * The Outcome carries DemandResponsiveTransportOfferOptions.
     */
    @NotNull
    Object getStatus(@NotNull Continuation<? super Outcome<DemandResponsiveTransportOfferOptions>> continuation);

    @NotNull
    Object getSuggestions(@NotNull String tripId, @NotNull Continuation<? super Outcome<? extends List<String>>> continuation);

    /**
     * Only from and to may be null; existingOfferId is always required.
     */
    @NotNull
    Object getTripOffer(@NotNull String existingOfferId, @Nullable Place from, @Nullable Place to, @NotNull Continuation<? super Outcome<DemandResponsiveTransportModel.Trip>> continuation);

    /**
     * Unlike its neighbours, the result is not wrapped in Outcome. It is built from two points and
     * a time.
     */
    @NotNull
    Object getTripQuote(@NotNull GeoPoint geoPoint, @NotNull GeoPoint geoPoint2, @NotNull OffsetDateTime offsetDateTime, @NotNull Continuation<? super DrtEligibilityResult> continuation);

    @NotNull
    Object isEligible(@NotNull Continuation<? super Outcome<Boolean>> continuation);

    /**
     * Not a suspend function: the Flow is returned at once, and points arrive only while it is
     * collected.
     */
    @NotNull
    Flow<GeoPoint> observeStops(@NotNull String tripId);

    @NotNull
    Flow<DemandResponsiveTransportModel.Update> observeTrips(@NotNull String tripId);

    /**
     * Needs both places and the time, plus travellers and additions. On success the Outcome holds
     * the created Trip.
     */
    @NotNull
    Object requestTrip(@NotNull Place place, @NotNull Place place2, @NotNull OffsetDateTime offsetDateTime, boolean enabled, double amount, @NotNull List<DemandResponsiveTransportTraveller> list, @NotNull List<DemandResponsiveTransportTravellerAddition> list2, @NotNull Continuation<? super Outcome<DemandResponsiveTransportModel.Trip>> continuation);
}
