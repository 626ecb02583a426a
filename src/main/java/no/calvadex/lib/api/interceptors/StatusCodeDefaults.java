/*
 * Holds a private constant for HTTP status 400, visible only inside this class.
 */
package no.calvadex.lib.api.interceptors;

public final class StatusCodeDefaults {
    private static final int BAD_REQUEST = 400;
}
