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
import no.calvadex.lib.data.drt.model.DrtStatus;
import no.calvadex.lib.data.drt.model.DrtBooking;
import no.calvadex.lib.data.drt.model.DrtStop;
import no.calvadex.lib.data.drt.model.Addition;
import no.calvadex.lib.data.place.Place;

import location2.GeoPoint;

import org.jetbrains.annotations.NotNull;

/**
 * Object-returning methods are suspend functions whose results arrive wrapped in Outcome. The
 * exception is getTripQuote, which resumes with a DrtEligibilityResult directly.
 */
public interface DrtRepository {
    @Nullable
    Object cancelBooking(@NotNull String str, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object deleteBooking(@NotNull String str, @NotNull Continuation<? super Outcome<Unit>> continuation);

    @Nullable
    Object getActiveTrip(@NotNull Continuation<? super Outcome<DemandResponsiveTransportModel.Trip>> continuation);

    @Nullable
    Object getBookings(@NotNull Continuation<? super Outcome<DrtBooking>> continuation);

    @Nullable
    Object getConfig(@NotNull Continuation<? super Outcome<DemandResponsiveTransportFeedbackOptions>> continuation);

    @Nullable
    Object getEstimatedPrice(@NotNull List<DrtStop> list, @NotNull Continuation<? super Outcome<Double>> continuation);

    @Nullable
    Object getStatus(@NotNull Continuation<? super Outcome<DrtStatus>> continuation);

    @Nullable
    Object getSuggestions(@NotNull String str, @NotNull Continuation<? super Outcome<? extends List<String>>> continuation);

    /**
     * Both places are optional here, unlike requestTrip, where they must be non-null.
     */
    @Nullable
    Object getTripOffer(@NotNull String str, @Nullable Place place, @Nullable Place place2, @NotNull Continuation<? super Outcome<DemandResponsiveTransportModel.Trip>> continuation);

    @Nullable
    Object getTripQuote(@NotNull GeoPoint geoPoint, @NotNull GeoPoint geoPoint2, @NotNull OffsetDateTime offsetDateTime, @NotNull Continuation<? super DrtEligibilityResult> continuation);

    @Nullable
    Object isEligible(@NotNull Continuation<? super Outcome<Boolean>> continuation);

    /**
     * This and observeTrips do not suspend. They return a Flow for the given id, and values arrive
     * only while it is collected.
     */
    @NotNull
    Flow<GeoPoint> observeStops(@NotNull String str);

    @NotNull
    Flow<DemandResponsiveTransportModel.Update> observeTrips(@NotNull String str);

    /**
     * Every argument is required, including both lists. The flag and amount are passed through as
     * given.
     */
    @Nullable
    Object requestTrip(@NotNull Place place, @NotNull Place place2, @NotNull OffsetDateTime offsetDateTime, boolean enabled, double amount, @NotNull List<DrtStop> list, @NotNull List<Addition> list2, @NotNull Continuation<? super Outcome<DemandResponsiveTransportModel.Trip>> continuation);
}
