/*
 * Holds a private five-second timeout, stored in milliseconds as 5000.
 */
package no.calvadex.lib.api.interceptors;

public final class TimeoutDefaults {
    private static final long TIMEOUT_MILLIS = 5000L;
}
