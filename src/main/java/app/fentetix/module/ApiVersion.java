package app.fentetix.module;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Has a single constant, so getEntries always returns a one-element list.
 */
public enum ApiVersion {
    V3;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ApiVersion> getEntries() {
        return entries;
    }
}
