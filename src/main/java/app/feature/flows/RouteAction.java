/*
 * Lists the route actions SwapStartAndEnd, Start and Stop; it has no API string, only getEntries
 * in declaration order.
 */
package app.feature.flows;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteAction {
    SwapStartAndEnd,
    Start,
    Stop;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RouteAction> getEntries() {
        return $ENTRIES;
    }
}
