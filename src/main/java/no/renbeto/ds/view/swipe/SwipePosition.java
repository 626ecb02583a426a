/*
 * Package-private enum of three swipe positions, START, MIDDLE and END. Its entries list is cached
 * once in that declaration order.
 */
package no.renbeto.ds.view.swipe;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum SwipePosition {
    START,
    MIDDLE,
    END;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SwipePosition> getEntries() {
        return entries;
    }
}
