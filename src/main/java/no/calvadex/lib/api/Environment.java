/*
 * Lists five backend environments from Prod to Mock; getEntries returns an EnumEntries list
 * created once from values().
 */
package no.calvadex.lib.api;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Environment {
    Prod,
    Stage,
    Dev,
    Test,
    Mock;

    public static @NotNull EnumEntries<Environment> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
