/*
 * Two-value status enum, enabled or disabled, that also exposes its constants as a Kotlin
 * EnumEntries list.
 */
package no.calvadex.app.feature.peltalin.myspace;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MySpaceStatus {
    Enabled,
    Disabled;

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MySpaceStatus> getEntries() {
        return entries;
    }
}
