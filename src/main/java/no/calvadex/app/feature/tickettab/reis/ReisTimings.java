/*
 * Holds one private duration of one minute in milliseconds.
 */
package no.calvadex.app.feature.tickettab.reis;

public final class ReisTimings {
    private static final long minuteMillis = 60000L;
}
