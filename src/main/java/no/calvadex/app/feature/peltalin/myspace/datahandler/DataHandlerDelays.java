/*
 * Holds a ten-second delay in milliseconds and a page size of 45.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler;

public final class DataHandlerDelays {
    public static final long DELAY_MS = 10_000L;
    public static final int PAGE_SIZE = 45;
}
