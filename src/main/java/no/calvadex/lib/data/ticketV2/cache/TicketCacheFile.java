package no.calvadex.lib.data.ticketV2.cache;

import k9.l_2;

public final class TicketCacheFile {
    @l_2
    private static final String cacheFileName;

    static {
        cacheFileName = "ticketcache.json";
    }

    /**
     * Fixed, so every read and write through this getter targets the same file.
     */
    public static final String getCacheFileName() {
        return cacheFileName;
    }
}
