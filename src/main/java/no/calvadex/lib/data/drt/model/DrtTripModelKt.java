/*
 * Accessors over DemandResponsiveTransportModel that pull places and route coordinates from its
 * walk and transit legs. The drop-off walk leg feeds getOriginPlace and getStopNames, and the
 * pick-up walk leg feeds getReturnPlace and getRouteStops. The transit leg, used without null
 * checks, feeds getDestinationPlace and getArrivalPlace. The route getters decode a leg's polyline
 * and fall back to a one-point list when the leg or its polyline is missing.
 */
package no.calvadex.lib.data.drt.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import no.calvadex.lib.data.common.GeoUtilsKt;

import location2.GeoPoint;

public final class DrtTripModelKt {
    static {
        // Reads the companion so the model class is initialized together with this one.
        DemandResponsiveTransportModel.Companion companion = DemandResponsiveTransportModel.Companion;
    }

    @Nullable
    public static final Timestamp getOriginPlace(DemandResponsiveTransportModel $this$originPlace) {
        // Null when the model has no drop-off walk leg, hence @Nullable.
        DrtRenteBex leg = $this$originPlace.getDropOffWalkLeg();
        return leg != null ? leg.getPlace() : null;
    }

    @NotNull
    public static final List<GeoPoint> getStopNames(DemandResponsiveTransportModel $this$stopNames) {
        String geometry;
        DemandResponsiveTransportModel currentTrip = $this$stopNames;
        DrtRenteBex leg = currentTrip.getDropOffWalkLeg();
        // Decodes the drop-off leg's polyline. The list stays null if either the leg or its
        // polyline is null.
        List<GeoPoint> list = (leg == null || (geometry = leg.getPolyline()) == null) ? null : GeoUtilsKt.decodePolylineToCoordinates(geometry);
        if (list == null) {
            // The fallback runs only when decoding was skipped, and gives a single point at
            // getLatestTime()'s location. An empty decoded list is returned unchanged.
            list = CollectionsKt.listOf(currentTrip.getLatestTime().getLocation());
        }
        return list;
    }

    @NotNull
    public static final Timestamp getDestinationPlace(DemandResponsiveTransportModel $this$destinationPlace) {
        // Dereferenced without a null check, unlike the walk legs, so a model without a transit
        // leg would fail here.
        return $this$destinationPlace.getTransitLeg().getPlace();
    }

    @NotNull
    public static final List<GeoPoint> getRouteStops(DemandResponsiveTransportModel $this$routeStops) {
        String geometry;
        DemandResponsiveTransportModel currentTrip = $this$routeStops;
        DrtRenteBex leg = currentTrip.getPickUpWalkLeg();
        // Same decode as getStopNames, but from the pick-up walk leg.
        List<GeoPoint> list = (leg == null || (geometry = leg.getPolyline()) == null) ? null : GeoUtilsKt.decodePolylineToCoordinates(geometry);
        if (list == null) {
            // The fallback point here comes from getEarliestTime(), not from getLatestTime().
            list = CollectionsKt.listOf(currentTrip.getEarliestTime().getLocation());
        }
        return list;
    }

    @NotNull
    public static final Timestamp getArrivalPlace(DemandResponsiveTransportModel $this$arrivalPlace) {
        // Reads the same transit leg as getDestinationPlace, but takes its other place.
        return $this$arrivalPlace.getTransitLeg().getOtherPlace();
    }

    @Nullable
    public static final Timestamp getReturnPlace(DemandResponsiveTransportModel $this$returnPlace) {
        DrtRenteBex leg = $this$returnPlace.getPickUpWalkLeg();
        // Null whenever the pick-up walk leg is absent.
        return leg != null ? leg.getOtherPlace() : null;
    }

    // Plain delegates to the accessors above.
    public static Timestamp originPlace(DemandResponsiveTransportModel model) {
        return getOriginPlace(model);
    }

    public static List stopNames(DemandResponsiveTransportModel model) {
        return getStopNames(model);
    }

    public static Timestamp destinationPlace(DemandResponsiveTransportModel model) {
        return getDestinationPlace(model);
    }

    public static List routeStops(DemandResponsiveTransportModel model) {
        return getRouteStops(model);
    }

    public static Timestamp arrivalPlace(DemandResponsiveTransportModel model) {
        return getArrivalPlace(model);
    }

    public static Timestamp returnPlace(DemandResponsiveTransportModel model) {
        return getReturnPlace(model);
    }
}
