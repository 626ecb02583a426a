/*
 * Holds a one-second tick, a fifteen-second maximum wait and a thirty-second long timeout; the
 * tick and the wait are each given as both int and long.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress;

public final class BookingTimeouts {
    private static final int TICK_MS = 1_000;
    private static final int MAX_WAIT_MS = 15_000;
    private static final long TICK_LONG_MS = 1_000L;
    private static final long MAX_WAIT_LONG_MS = 15_000L;
    private static final long LONG_TIMEOUT_MS = 30_000L;
}
