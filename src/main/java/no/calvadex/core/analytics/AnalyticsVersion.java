/*
 * Enumerates the analytics protocol versions, each paired with the lowercase string tag that
 * getValue returns.
 */
package no.calvadex.core.analytics;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsVersion {
    V2("v2"),
    V3("v3");

    public static @NotNull EnumEntries<AnalyticsVersion> getEntries() {
        return $ENTRIES;
    }

    private final @NotNull String value;
    private static final EnumEntries $ENTRIES;

    private AnalyticsVersion(String value) {
        this.value = value;
    }

    public final @NotNull String getValue() {
        return this.value;
    }

    static {
        // Builds the EnumEntries list once from values(), so getEntries returns one shared list
        // instead of a fresh array copy per call.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
