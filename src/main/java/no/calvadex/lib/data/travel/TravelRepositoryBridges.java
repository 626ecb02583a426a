/*
 * Forwards the masked calls from TravelRepository.DefaultImpls to the repository, replacing with
 * null each argument whose mask bit is set. Bit values follow parameter position after the
 * repository, counting from zero: 1 for the first parameter, 2 for the second and 0x20 for the
 * sixth.
 */
package no.calvadex.lib.data.travel;

import java.util.List;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.TimeAdjustments;
import no.calvadex.lib.data.place.Place;

/**
 * Calls into {@link TravelRepository}, filling in the default arguments selected by the bit mask.
 */
public final class TravelRepositoryBridges {
    public static Object getDepartures(TravelRepository repository, String stopPlaceIdFrom,
            Integer numberOfDepartures, Boolean walkingDistance, Continuation continuation, int mask,
            Object handler) {
        // A non-null handler always ends in UnsupportedOperationException before the repository is
        // touched.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDepartures");
        }
        // Only bit 2 is read: mask 2 passes null for numberOfDepartures, while walkingDistance is
        // forwarded as given whatever the mask holds.
        return repository.getDepartures(stopPlaceIdFrom, (mask & 2) != 0 ? null : numberOfDepartures,
                walkingDistance, continuation);
    }

    public static Object planTripV3(TravelRepository repository, String token, Place from, Place to,
            List accessModes, List transportModes, Integer numberOfItineraries, TimeAdjustments timeAdjustments,
            boolean intermediateStops, String locale, int zoneFilter, Continuation continuation, int mask,
            Object handler) {
        // Like getDepartures, this rejects any non-null handler before reading the mask.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: planTripV3");
        }
        // Example: mask 0x21 sends null for both token and numberOfItineraries; every other
        // argument, including from, to and locale, passes through unchanged.
        return repository.planTripV3((mask & 1) != 0 ? null : token, from, to, accessModes, transportModes,
                (mask & 0x20) != 0 ? null : numberOfItineraries, timeAdjustments, intermediateStops, locale,
                zoneFilter, continuation);
    }
}
