/*
 * Lists two zone origins, TravelSearch and ZoneSelection, with a cached EnumEntries list; @Keep
 * stops Android code shrinking from removing or renaming the type.
 */
package no.calvadex.lib.data.ticketV2.model;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ZoneSource {
    TravelSearch,
    ZoneSelection;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ZoneSource> getEntries() {
        return $ENTRIES;
    }
}
