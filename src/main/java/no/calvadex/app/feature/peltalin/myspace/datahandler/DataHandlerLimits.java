/*
 * Holds count, item, cache, retry and timeout limits; only MAX_RETRIES and the one-second
 * TIMEOUT_MS are visible outside the class.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler;

public final class DataHandlerLimits {
    private static final int MIN_COUNT = 1;
    private static final int MAX_ITEMS = 50;
    private static final long CACHE_DURATION_MS = 40L;
    public static final int MAX_RETRIES = 7;
    public static final int TIMEOUT_MS = 1_000;
}
