/*
 * Lists five alert kinds and exposes them, in declaration order, through a Kotlin EnumEntries list
 * built once from values().
 */
package app.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlertType {
    WARNING,
    DANGER,
    INFO,
    SUCCESS,
    FRIENDLY;

    private static final EnumEntries<AlertType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AlertType> getEntries() {
        return $ENTRIES;
    }
}
