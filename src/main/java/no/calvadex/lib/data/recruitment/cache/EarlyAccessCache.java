/*
 * Exposes one constant JSON file name through a static getter; nothing here opens or writes the
 * file.
 */
package no.calvadex.lib.data.recruitment.cache;

import org.jetbrains.annotations.NotNull;

public final class EarlyAccessCache {
    @NotNull
    private static final String FILE_NAME = "earlyaccessfeaturecache.json";

    public static final String getFileName() {
        return FILE_NAME;
    }
}
