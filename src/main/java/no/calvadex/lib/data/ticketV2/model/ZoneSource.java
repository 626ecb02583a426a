package no.calvadex.lib.data.ticketV2.model;

import androidx.annotation.Keep;

import k9.l_2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ZoneSource {
    TravelSearch,
    ZoneSelection;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l_2
    public static EnumEntries<ZoneSource> getEntries() {
        return $ENTRIES;
    }
}
