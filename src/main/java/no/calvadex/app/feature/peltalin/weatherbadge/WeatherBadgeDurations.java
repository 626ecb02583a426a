/*
 * Holds two millisecond durations: 10000 ms (10 seconds) and 300000 ms (5 minutes).
 */
package no.calvadex.app.feature.peltalin.weatherbadge;

public final class WeatherBadgeDurations {
    public static final long refreshTimeoutMillis = 10000;
    public static final long updateIntervalMillis = 300000;
}
