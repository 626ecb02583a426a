/*
 * Enumerates two notification types, each carrying a display label. getEntries returns an
 * EnumEntries cached once from values(), so DRT comes before Mobility.
 */
package no.calvadex.app.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotificationType2 {
    /**
     * DRT's label differs from its constant name, while Mobility's label matches its name.
     */
    DRT("Hent"),
    Mobility("Mobility");
    
    private static final EnumEntries<NotificationType2> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String label;

    NotificationType2(String label) {
        this.label = label;
    }

    @NotNull
    public static EnumEntries<NotificationType2> getEntries() {
        return entries;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
