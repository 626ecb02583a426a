/*
 * Offers two time choices, NOW and LATER, and getEntries returns them from a list cached at class
 * load.
 */
package no.calvadex.app.feature.travel.changetime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChangeTimeOption {
    NOW,
    LATER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ChangeTimeOption> getEntries() {
        return entries;
    }
}
