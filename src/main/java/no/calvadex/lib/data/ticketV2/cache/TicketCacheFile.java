/*
 * Holds the ticket cache file name as a static constant, set in the static initializer and read
 * through getCacheFileName.
 */
package no.calvadex.lib.data.ticketV2.cache;

import org.jetbrains.annotations.NotNull;

public final class TicketCacheFile {
    @NotNull
    private static final String cacheFileName;

    static {
        cacheFileName = "ticketcache.json";
    }

    public static final String getCacheFileName() {
        return cacheFileName;
    }
}
