/*
 * Enumerates four ticket colour choices, GREEN, BORDER, RED and WHITE, and getEntries returns a
 * list cached at class load.
 */
package no.calvadex.app.feature.tickettab.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketColor {
    GREEN,
    BORDER,
    RED,
    WHITE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketColor> getEntries() {
        return entries;
    }
}
