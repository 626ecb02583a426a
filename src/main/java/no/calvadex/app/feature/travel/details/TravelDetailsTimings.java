/*
 * Pairs a public count of 55 with a private five-second interval.
 */
package no.calvadex.app.feature.travel.details;

public final class TravelDetailsTimings {
    public static final int visibleCount = 55;
    private static final long refreshMillis = 5000L;
}
