/*
 * Lists the two build types, exposed through a Kotlin EnumEntries list built once at class load.
 */
package no.calvadex.lib.api;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BuildType {
    Debug,
    Release;

    public static @NotNull EnumEntries<BuildType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
