/*
 * Holds two private durations in milliseconds: one minute and fifteen seconds.
 */
package no.calvadex.app.feature.tickettab.common;

public final class TicketTabTimings {
    private static final long fullMinuteMillis = 60000L;
    private static final long quarterMinuteMillis = 15000L;
}
