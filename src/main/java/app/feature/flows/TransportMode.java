/*
 * Lists the transport modes Foot, Biking and PublicTransport; it has no API string mapping, and
 * getEntries returns them in declaration order.
 */
package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransportMode {
    Foot,
    Biking,
    PublicTransport;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TransportMode> getEntries() {
        return $ENTRIES;
    }
}
