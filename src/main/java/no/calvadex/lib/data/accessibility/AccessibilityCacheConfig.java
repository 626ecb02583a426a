/*
 * Holds the cache file name accessibilityPreferencesCache.json as a private constant.
 */
package no.calvadex.lib.data.accessibility;

import org.jetbrains.annotations.NotNull;

public final class AccessibilityCacheConfig {
    @NotNull
    private static final String cacheFileName = "accessibilityPreferencesCache.json";
}
