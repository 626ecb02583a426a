/*
 * Declares suspending place lookups around a GeoPoint: the zone at a position, places inside a box
 * given by two corner points, and places near a position, each wrapped in an Outcome.
 */
package no.calvadex.lib.data.place;

import java.util.List;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.zone.ZoneV2;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import location2.GeoPoint;

public interface PlaceRepository {

    @NotNull
    Object getZone(@NotNull GeoPoint position, @NotNull Continuation<? super Outcome<ZoneV2>> $completion);

    /**
     * The box is given by its southWest and northEast corners, in that order.
     */
    @NotNull
    Object getPlacesInBounds(@NotNull GeoPoint southWest, @NotNull GeoPoint northEast, @NotNull Continuation<? super Outcome<? extends List<? extends PlaceDetails>>> $completion);

    @NotNull
    Object getNearbyPlaces(@NotNull GeoPoint position, @NotNull Continuation<? super Outcome<? extends List<? extends PlaceDetails>>> $completion);
}
