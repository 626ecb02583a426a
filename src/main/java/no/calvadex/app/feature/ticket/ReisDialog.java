/*
 * Names three dialogs, REIS_INFORMATION, REIS_POPUP and REIS_STATISTICS, with getEntries returning
 * one shared list of them in declaration order.
 */
package no.calvadex.app.feature.ticket;

import org.jetbrains.annotations.NotNull;

public enum ReisDialog {
    REIS_INFORMATION,
    REIS_POPUP,
    REIS_STATISTICS;

    private static final kotlin.enums.EnumEntries<ReisDialog> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<ReisDialog> getEntries() {
        return entries;
    }
}
