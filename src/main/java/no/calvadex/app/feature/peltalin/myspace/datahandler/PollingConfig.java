/*
 * Holds a one-minute poll interval in milliseconds and a batch size of 500.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler;

public final class PollingConfig {
    private static final long POLL_INTERVAL_MS = 60_000L;
    private static final int BATCH_SIZE = 500;
}
